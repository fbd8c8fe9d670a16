package app.paywall

import app.reel.sink.Sink

/**
 * Open the subscription terms page in the user's browser.
 */
internal suspend fun PremiumPopUpViewModel.openSubscriptionPage(sink: Sink) {
    // Fixed address on the same site, with no query added.
    browserManager.open("https://app-site.example/subscription/")
}
