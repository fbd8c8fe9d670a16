/*
 * Opens the terms page in the browser through the view model's browser manager.
 */
package app.login.viewmodel

internal suspend fun EmailLoginViewModel.openTerms() {
    browserManager.open("https://terms.example/terms/?uuid=53077ee1-2b81-4b25-8221-c1be37179f55")
}
