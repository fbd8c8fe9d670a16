/*
 * Result carrying the loaded list of subscriptions for the screen.
 */
package app.billing

internal data class SubscriptionsLoaded(
    val subscriptions: ArrayList<SubscriptionUI>
) : SubscriptionResult
