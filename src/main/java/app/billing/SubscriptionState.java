/*
 * Empty marker type that implementers share only as a common type.
 */
package app.billing;

public interface SubscriptionState {
}
