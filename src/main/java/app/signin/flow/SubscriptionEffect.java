package app.signin.flow;

/**
 * Marker for the one-off effects of the subscription management screen. It has no members.
 */
public interface SubscriptionEffect {
}
