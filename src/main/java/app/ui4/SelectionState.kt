package app.ui4

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * The state of the dialog a screen's host shows over it (the text dialog's: ConfirmDialogController opens it, the
 * dialog's results close it through [isVisible]): the dialog's content, given its dismiss, and whether it shows.
 */
class SelectionState {
    val isVisible: MutableState<Boolean> = mutableStateOf(false)
    var content: (@Composable (() -> Unit) -> Unit)? by mutableStateOf(null)
}
