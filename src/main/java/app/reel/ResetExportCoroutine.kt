/*
 * Sends the ExportReset effect with no state change.
 */
package app.reel

internal suspend fun ReelViewModel.resetExportCoroutine() {
    sendEffect(ExportReset)
}
