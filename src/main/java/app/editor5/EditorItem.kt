package app.editor5

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel as storedViewModel
import app.gallery.GalleryViewModel
import app.gallery.MediaPickerLayout
import app.gallery.StateSource
import app.gallery.loadPicker
import factories.viewModelFactory
import owners.currentViewModelStoreOwner
import sticker.stickerPanel

/**
 * The editor's composables that the compiled-form screens call on this object; only EditorItem is written
 * (app/reel/ContentLambda kind 3 calls it, app/effects/ComposeContentBinder kind 3 is its restart lambda).
 */
object StoriesMakerComposables {
    /**
     * The panel of the request the editor shows ([EditorViewModel.state]): a result goes to the request's
     * handler and the sheet closes (ForwardEvent; kind 1 for the sticker panel). The media picker (MediaAction)
     * is the graph's GalleryViewModel opened by loadPicker for the request's context (a single pick, closed on
     * select); its result goes to the request's onResult and the sheet closes. The panels answering with
     * PanelEvent are out, and show nothing yet.
     */
    @JvmStatic
    @Composable
    fun EditorItem(request: EditorItemData, viewModel: EditorViewModel) {
        when (request) {
            is Sticker -> {
                val onEvent = remember(request, viewModel) { ForwardEvent(request, viewModel, 1) }
                stickerPanel(Modifier, onEvent)
            }
            is MediaAction -> {
                val owner = currentViewModelStoreOwner()
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val picker: GalleryViewModel = storedViewModel(viewModelStoreOwner = owner, factory = viewModelFactory(owner))
                LaunchedEffect(request, picker) {
                    loadPicker(picker, request.context, false, true, true, true) { result ->
                        request.onResult(result)
                        viewModel.runTransition()
                    }
                }
                MediaPickerLayout(picker.stateFlow().collectAsState().value as StateSource, Modifier, picker.events)
            }
            else -> Unit
        }
    }
}
