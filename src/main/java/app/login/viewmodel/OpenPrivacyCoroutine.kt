/*
 * Opens the privacy policy page through the view model's browser manager.
 */
package app.login.viewmodel

import app.reel.sink.Sink

internal suspend fun openPrivacyPolicy(sink: Sink, vm: EmailLoginViewModel) {
    vm.browserManager.open(uri = "https://company.example/privacy/?uuid=PRIVACY_PAGE_UUID")
}
