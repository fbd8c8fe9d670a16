package app.export

import app.color.GuardedState
import kotlinx.coroutines.CoroutineScope

/**
 * Pairs a coroutine scope with the guarded snackbar state used for export messages (the export screen's
 * controller: ShareScreens.ExportScreen makes it, its message host shows [snackBarState]).
 */
internal class ExportController(
    val scope: CoroutineScope,
    val snackBarState: GuardedState
)
