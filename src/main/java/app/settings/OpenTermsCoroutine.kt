/*
 * Opens the terms page through browserManager, using the same fixed query parameter as the privacy
 * page.
 */
package app.settings

suspend fun ProfileViewModel.openTermsCoroutine() {
    browserManager.open("https://site.example/terms/?uuid=53077ee1-2b81-4b25-8221-c1be37179f55")
}
