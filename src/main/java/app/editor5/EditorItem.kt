package app.editor5

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import sticker.stickerPanel

/**
 * The editor's composables that the compiled-form screens call on this object; only EditorItem is written
 * (app/reel/ContentLambda kind 3 calls it, app/effects/ComposeContentBinder kind 3 is its restart lambda).
 */
object StoriesMakerComposables {
    /**
     * The panel of the request the editor shows ([EditorViewModel.state]): a result goes to the request's
     * handler and the sheet closes (ForwardEvent; kind 1 for the sticker panel). The media picker
     * (MediaAction) and the panels answering with PanelEvent are out, and show nothing yet.
     */
    @JvmStatic
    @Composable
    fun EditorItem(request: EditorItemData, viewModel: EditorViewModel) {
        when (request) {
            is Sticker -> {
                val onEvent = remember(request, viewModel) { ForwardEvent(request, viewModel, 1) }
                stickerPanel(Modifier, onEvent)
            }
            else -> Unit
        }
    }
}
