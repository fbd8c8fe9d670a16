package app.editor5

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * Holds the exit dialog's visibility flag and its save and exit callbacks.
 */
class ExitDialogState(
    val onSave: () -> Unit,
    val onExit: () -> Unit,
) {
    /**
     * Compose state: readers of isShowing recompose when show() sets it.
     */
    var isShowing by mutableStateOf(false)

    fun show() { isShowing = true }

    fun dismiss() { isShowing = false }

}
