/*
 * Shows the camera-roll export success message in the success color by setting it into the
 * controller's guarded snackbar state through lockAndSetWithTimeout.
 */
package app.export

import app.color.GuardedState.Companion.lockAndSetWithTimeout
import app.compose3.ColorScheme
import com.landetia.android.app.R

internal class ExportSuccessSnackbar(
    private val holder: ExportController
) {

    suspend fun run() {
        val snackBarState = holder.snackBarState

        val action = ShowSnackBar(
            R.string.stories_maker_export_camera_roll_success,
            ColorScheme.SUCCESS
        )

        snackBarState.lockAndSetWithTimeout(
            action
        )
    }
}
