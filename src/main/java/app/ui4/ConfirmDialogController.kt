/*
 * Opens the confirm-text screen by putting a composable in the shared selection state, which is
 * handed a dismiss callback, then setting its visibility flag.
 */
package app.ui4

import androidx.compose.runtime.Composable

class ConfirmDialogController(
    val state: SelectionState
) {

    fun show(text: String, onConfirm: (String) -> Unit) {
        val content: @Composable (() -> Unit) -> Unit =
            { onDismiss ->
                ConfirmTextDialog(
                    text,
                    onConfirm,
                    onDismiss
                )
            }
        state.content = content
        state.isVisible.value = true
    }

}
