package app.billing;

/**
 * Marker for the events the subscriptions screen sends to its view model. It has no members.
 */
public interface SubscriptionEvent {
}
