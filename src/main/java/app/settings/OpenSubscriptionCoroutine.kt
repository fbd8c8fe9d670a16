/*
 * Opens the fixed subscription web page through browserManager without checking sign-in state.
 */
package app.settings

suspend fun ProfileViewModel.openSubscriptionCoroutine() {
    browserManager.open("https://site.example/subscription/")
}
