/*
 * A suspend entry point that only delegates to the view model's reloadState.
 */
package app.settings

suspend fun ProfileViewModel.reloadStateCoroutine() {
    reloadState()
}
