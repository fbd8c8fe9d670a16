/*
 * Suspending wrapper that only delegates to the view model's processActions.
 */
package app.editor5

internal suspend fun refreshSuspend(viewModel: EditorViewModel2) {
    viewModel.processActions()
}
