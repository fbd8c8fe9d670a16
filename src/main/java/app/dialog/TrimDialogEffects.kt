package app.dialog

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui4.DialogCallbacks
import com.landetia.android.app.R

/**
 * The leave dialog that [DialogCallbacks] describes, shown while it is visible: save, exit, or
 * stay. Whichever is chosen closes it first (DialogCallbacks itself never does).
 */
@Composable
fun TrimDialogEffects(callbacks: DialogCallbacks) {
    if (!callbacks.visible.value) return
    val choose = { chosen: (() -> Unit)? ->
        callbacks.visible.value = false
        chosen?.invoke()
    }
    AlertDialog(
        onDismissRequest = { choose(callbacks.onDismiss.value) },
        title = { Text(stringResource(R.string.exit_dialog_title)) },
        confirmButton = {
            TextButton(onClick = { choose(callbacks.onSave.value) }) { Text(stringResource(R.string.exit_dialog_save_action)) }
        },
        dismissButton = {
            TextButton(onClick = { choose(callbacks.onExit.value) }) { Text(stringResource(R.string.exit_dialog_exit_action)) }
        },
    )
}
