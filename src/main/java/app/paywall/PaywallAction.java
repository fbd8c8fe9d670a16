package app.paywall;

/**
 * Marker for the actions of the paywall screens (Close, ...). It has no members.
 */
public interface PaywallAction {
}
