/*
 * Builds the editor top bar content: close, undo, redo, preview and export buttons spread across
 * the full width. The caller supplies every action and the undo and redo availability. The
 * returned lambda has a RowScope receiver, so it can only be invoked inside a Row-scoped slot.
 */
package app.editor5

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import toolbar.RedoIcon
import toolbar.UndoIcon
import androidx.compose.ui.Alignment

/**
 * Not itself composable; each call creates a new lambda that captures the given callbacks and
 * flags.
 */
fun topAppBarContent(
    onClose: () -> Unit,
    onUndo: () -> Unit,
    canUndo: Boolean,
    onRedo: () -> Unit,
    canRedo: Boolean,
    onPreview: () -> Unit,
    onExport: () -> Unit
): @Composable RowScope.() -> Unit = {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // Close is always enabled.
        IconButton(onClick = { onClose() }, enabled = true, content = TopBarIcons.close)
        // canUndo both disables the button and is passed to UndoIcon, so the icon shows the same
        // state as the button.
        IconButton(onClick = { onUndo() }, enabled = canUndo) {
            UndoIcon(enabled = canUndo)
        }
        IconButton(onClick = { onRedo() }, enabled = canRedo) {
            RedoIcon(enabled = canRedo)
        }
        // The test tag lets UI tests find this button; preview and export use IconButton's default
        // enabled state.
        IconButton(
            onClick = { onPreview() },
            modifier = Modifier.testTag("StoriesMaker#PreviewButton"),
            content = TopBarIcons.preview
        )
        IconButton(onClick = { onExport() }, content = TopBarIcons.export)
    }
}
