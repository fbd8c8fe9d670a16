package app.paywall

import app.reel.sink.Sink

/**
 * Open the privacy policy page in the user's browser.
 */
internal suspend fun PremiumPopUpViewModel.openPrivacyPolicy(sink: Sink) {
    // The address is fixed; nothing user-specific is added.
    browserManager.open("https://app-site.example/privacy/?uuid=PRIVACY_PAGE_UUID")
}
