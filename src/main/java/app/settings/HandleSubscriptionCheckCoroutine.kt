package app.settings

import app.analytics.events2.RestorePurchasePressed
import app.analytics.events2.SettingsTab
import app.connectivity.awaitReadyDefault as awaitStickerReady
import app.subscriptions2.StoryAccess

suspend fun ProfileViewModel.handleSubscriptionCheckCoroutine() {
    analytics.track(RestorePurchasePressed(SettingsTab.Settings, ""))
    handle(SettingsOpened)
    val ready = networkState.awaitStickerReady()
    // Purchases are synced only when awaitStickerReady reports true.
    if (ready) {
        subscriptions.syncPurchases()
    } else {
        // Otherwise SettingsOffline, then SettingsClosed, are handled and no subscription check
        // follows.
        handle(SettingsOffline)
        handle(SettingsClosed)
        return
    }
    handle(SettingsClosed)

    // Nothing was restored: tell the user
    val hasSub = subscriptions.hasSubscription(StoryAccess)
    if (!hasSub) {
        handle(SettingsRestoreFailed)
    }
}
