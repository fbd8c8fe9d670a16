package app.paywall

import app.network.isNetworkAvailable
import app.subscriptions2.AccessType

/** Restores purchases and closes the paywall once access is granted. */
private suspend fun PremiumPopUpViewModel.closeFlow(sink: PaywallSink) {
    sendEvent(RestoreStarted)
    // Without network no sync is tried; ConnectionError is sent before RestoreFinished.
    val canSyncSubscription = isNetworkAvailable(networkState)
    if (canSyncSubscription) {
        subscriptionsManager.syncPurchases()
        sendEvent(RestoreFinished)
        // Access is checked only after the sync, so restored purchases count.
        if (subscriptionsManager.hasAccess(AccessType)) {
            navigate(ExitPaywall)
        } else {
            sendEvent(NothingToRestore)
        }
    } else {
        sendEvent(ConnectionError)
        sendEvent(RestoreFinished)
    }
}
