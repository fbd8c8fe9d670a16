package app.reel.repository

/**
 * Why cancelling or restoring a subscription failed (app.reel.data.SubscriptionsRepository):
 * no connection, or the backend's answer with its code ([NetworkErrorState]).
 */
sealed interface SubscriptionError

data object NoConnectionError : SubscriptionError
