package app.subscriptions2

/**
 * Fetches the user's subscriptions from the backend again, as after a sign-in or sign-out
 * (the app's manager, app.subscriptions.SubscriptionsManager, keeps what comes back).
 */
suspend fun SubscriptionsManager.refresh() {
    (this as app.subscriptions.SubscriptionsManager).subscriptionsRepository.sync()
}
