/*
 * Serializable pairing of a list of subscriptions with a hasActive flag.
 */
package app.network.response

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionsWithStatus(
    val subscriptions: List<SubscriptionResponse>,
    val hasActive: Boolean
)
