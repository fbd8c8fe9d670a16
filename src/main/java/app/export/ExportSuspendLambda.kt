/*
 * Builds a SnackbarMessage from arg1 and SnackbarDefaults.duration, then passes it to
 * lockAndSetWithTimeout on the controller's snackBarState.
 */
package app.export

import app.color.GuardedState.Companion.lockAndSetWithTimeout
import app.timing.SnackbarDefaults

internal suspend fun ExportController.snackBarSetWithTimeout(arg1: Int) {
    val _snackbarState = snackBarState
    val globalSnackbar = SnackbarDefaults.duration
    val snackbar = arg1
    val timeout = SnackbarMessage(snackbar, globalSnackbar)
    _snackbarState.lockAndSetWithTimeout(timeout)
}
