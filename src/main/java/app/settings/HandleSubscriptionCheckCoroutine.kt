package app.settings

import app.analytics.events2.RestorePurchasePressed
import app.analytics.events2.SettingsTab
import app.flow7.awaitStickerReady
import app.subscriptions2.StoryAccess

suspend fun ProfileViewModel.handleSubscriptionCheckCoroutine() {
    analytics.track(RestorePurchasePressed(SettingsTab.Settings, ""))
    handle(Session)
    val ready = networkState.awaitStickerReady()
    // Purchases are synced only when awaitStickerReady reports true.
    if (ready) {
        subscriptions.syncPurchases()
    } else {
        // Otherwise ItemProvider, then LoadingState, are handled and no subscription check
        // follows.
        handle(ItemProvider)
        handle(LoadingState)
        return
    }
    handle(LoadingState)

    // Nothing was restored: tell the user
    val hasSub = subscriptions.hasSubscription(StoryAccess)
    if (!hasSub) {
        handle(EditorState2)
    }
}
