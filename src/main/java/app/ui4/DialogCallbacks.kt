/*
 * Holds a dialog's three optional actions and its visibility as Compose state, so readers
 * recompose when setCallbacks swaps them in.
 */
package app.ui4

import androidx.compose.runtime.mutableStateOf

class DialogCallbacks {
    val onSave = mutableStateOf<(() -> Unit)?>(null)
    val onExit = mutableStateOf<(() -> Unit)?>(null)
    val onDismiss = mutableStateOf<(() -> Unit)?>(null)
    val visible = mutableStateOf(false)

    /**
     * Replaces every callback and shows the dialog; only onExit has to be passed.
     */
    fun setCallbacks(
        onSave: () -> Unit = {},
        onExit: () -> Unit,
        onDismiss: () -> Unit = {})
    {
        this.onSave.value = onSave
        this.onExit.value = onExit
        this.onDismiss.value = onDismiss
        visible.value = true
    }
}
