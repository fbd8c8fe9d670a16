package app.export

import app.color.GuardedState
import kotlinx.coroutines.CoroutineScope

/**
 * Pairs a coroutine scope with the guarded snackbar state used for export messages.
 */
internal class SnackBarContext(
    val scope: CoroutineScope,
    val snackBarState: GuardedState
)
