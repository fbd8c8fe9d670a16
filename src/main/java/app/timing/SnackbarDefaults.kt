package app.timing

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/** The export screen's messages: how long an error message stays (ExportController.snackBarSetWithTimeout). */
object SnackbarDefaults {
    /** The guarded message host's own timeout (GuardedState.lockAndSetWithTimeout). */
    val duration: Duration = 3.seconds
}
