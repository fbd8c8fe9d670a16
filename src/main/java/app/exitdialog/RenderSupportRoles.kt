package app.exitdialog

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.editor5.EditorViewModel
import functions.ComposeLambdaFunction

// RenderSupport's asset panel sheet (the editor's bottom sheet), whose content (AssetPanelSheetContent,
// functions.ComposeLambdaFunction) does not compile yet. This file stays on the left-out list.

/**
 * The sheet's shape comes from selection for the current value; sequencer supplies the sheet
 * state.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun drawAssetPanel(
    tag: Modifier = Modifier,
    state: EditorViewModel,
    title: ComposeLambdaFunction,
    selection: (Any) -> Shape?,
    content: @Composable () -> Unit,
) {
    val swatchState = state.sequencer
    val currentSelection by state.state
    // Without a shape for the current value the sheet gets rounded top corners
    val tagValue = currentSelection
        ?.let { selection(it) }
        ?: RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
    ModalBottomSheetLayout(
        sheetContent = { AssetPanelSheetContent(state, title) },
        modifier = tag.then(Modifier.fillMaxSize()),
        sheetState = swatchState,
        sheetShape = tagValue,
        content = content,
    )
}
