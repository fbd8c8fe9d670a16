package app.paywall

import app.reel.sink.Sink

import app.connectivity.awaitReadyDefault
import app.subscriptions2.StoryAccess

/** Restores purchases and closes the paywall once access is granted. */
internal suspend fun PremiumPopUpViewModel.closeFlow(sink: Sink) {
    sendEffect(Opened)
    // Without network no sync is tried; OfflineError is sent before Closed.
    val canSyncSubscription = connectionManager.awaitReadyDefault()
    if (canSyncSubscription) {
        subscriptionsManager.syncPurchases()
        sendEffect(Closed)
        // Access is checked only after the sync, so restored purchases count.
        if (subscriptionsManager.hasAccess(StoryAccess)) {
            navigate(ExitPaywall)
        } else {
            sendEffect(RestoreError)
        }
    } else {
        sendEffect(OfflineError)
        sendEffect(Closed)
    }
}
