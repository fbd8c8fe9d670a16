package app.network.response

/**
 * hasActive is stored as its own value, not computed from the subscriptions list.
 */
data class SubscriptionsWithStatus(
    val subscriptions: List<SubscriptionResponse>,
    val hasActive: Boolean
)
