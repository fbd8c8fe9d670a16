/*
 * Opens a fixed Instagram page through the view model's browserManager.
 */
package app.settings

suspend fun ProfileViewModel.openInstagramCoroutine() {
    browserManager.open("https://www.instagram.com/example/")
}
