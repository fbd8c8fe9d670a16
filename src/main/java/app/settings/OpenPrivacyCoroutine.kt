/*
 * Opens the fixed privacy page through browserManager, tracking no analytics.
 */
package app.settings

suspend fun ProfileViewModel.openPrivacyCoroutine() {
    browserManager.open("https://site.example/privacy/?uuid=53077ee1-2b81-4b25-8221-c1be37179f55")
}
