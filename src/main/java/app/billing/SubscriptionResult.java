package app.billing;

/**
 * Marker for the results that the subscriptions view model's reducer folds into its state. It has
 * no members.
 */
public interface SubscriptionResult {
}
