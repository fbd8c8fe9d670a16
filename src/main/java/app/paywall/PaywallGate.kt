package app.paywall

import app.reel.sink.Sink

import app.subscriptions2.StoryAccess

/** Closes the paywall right away when access is already granted. */
internal suspend fun PremiumPopUpViewModel.paywallGate(sink: Sink) {
    // Nothing happens unless access already exists.
    if (subscriptionsManager.hasAccess(StoryAccess)) {
        navigate(ExitPaywall)
    }
}
