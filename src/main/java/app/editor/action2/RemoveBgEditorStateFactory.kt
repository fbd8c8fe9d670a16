/*
 * Builds the editor's starting state and turns each ExportAction into a runnable effect that calls
 * the view model. The factory sends EditorOpened through the sink and then returns a state with no
 * cutout and no scene. That state selects the first color and uses the format store from
 * RemoveBgFormats, and its photo uri is read from saved state under "photo_uri". Most handler
 * branches forward straight to a view model method. LoadInitialImage loads the photo's bitmap data
 * and sends InitialImageLoaded, with the resolution when loading succeeds or a null resolution
 * when it fails.
 */
package app.editor.action2

import app.bitmap.DefaultErrorSupplier
import app.bitmap.ScaleConfig
import app.datatypes.Resolution
import app.functional.Left
import app.functional.Right
import app.reel.sink.RunnableEffect
import app.reel.sink.Sink
import app.subscriptions2.StoryAccess
import kotlinx.coroutines.flow.collectLatest

/**
 * Initialize RemoveBgEditorState
 *
 * @param viewModel The editor ViewModel
 */
class RemoveBgEditorStateFactory(
    private val viewModel: RemoveBgEditorViewModel,
) : (Sink<ErrorEffect>) -> RemoveBgEditorState {

    override fun invoke(sink: Sink<ErrorEffect>): RemoveBgEditorState {
        // EditorOpened goes out on every invocation, before the state object is created.
        sink(EditorOpened)

        // The resolution starts as null here; the LoadInitialImage effect later sends an
        // InitialImageLoaded that carries it.
        return RemoveBgEditorState(
            sink = sink,
            initialImage = InitialImage(
                photoUri = viewModel.savedStateHandle.get<String>("photo_uri"),
                resolution = null,
            ),
            retry = false,
            cutoutUri = null,
            readyToEdit = false,
            formats = RemoveBgFormats.formats,
            availableColors = RemoveBgDefaults.presetColors,
            scene = null,
            selectedColorIndex = 0,
            isExportInProgress = false,
            hasSubscription = false,
            exported = false,
        )
    }

}

/**
 * Maps each [ExportAction] to the effect that handles it.
 *
 * @param viewModel The editor ViewModel
 */
class RemoveBgActionHandler(
    private val viewModel: RemoveBgEditorViewModel,
) : (ExportAction) -> RunnableEffect<ErrorEffect> {

    override fun invoke(action: ExportAction): RunnableEffect<ErrorEffect> = when (action) {
        ExportClicked -> RunnableEffect { viewModel.export(ExportTrigger) }
        is CutoutRequested -> RunnableEffect { viewModel.loadCutout(action.retry) }
        is FormatSelected -> RunnableEffect { viewModel.run { selectFormat(action) } }
        ObserveSubscription -> RunnableEffect {
            // collectLatest keeps suspending while the access flow emits, so this effect keeps
            // running and reports each access change to the view model.
            viewModel.subscriptionRepository.observeAccess(StoryAccess).collectLatest { hasAccess ->
                viewModel.onSubscriptionChanged(hasAccess)
            }
        }
        is ColorSelected -> RunnableEffect { viewModel.selectColor(action) }
        is BackgroundColorOptionSelected -> RunnableEffect { viewModel.trackBackgroundColor(action) }
        LoadInitialImage -> RunnableEffect {
            // Without a saved photo uri, the effect ends without sending anything.
            val photoUri = viewModel.savedStateHandle.get<String>("photo_uri") ?: return@RunnableEffect
            val result = viewModel.bitmapDataSource.load(photoUri, ScaleConfig(DefaultErrorSupplier))
            // On success the metadata's width and height, for example 4000 and 3000, become the
            // initial image's resolution.
            if (result is Right) {
                val metadata = result.value
                viewModel.sink(InitialImageLoaded(InitialImage(photoUri, Resolution(metadata.width, metadata.height))))
            }
            // The resolution stays unknown when the metadata can't be read.
            if (result is Left) {
                viewModel.sink(InitialImageLoaded(InitialImage(photoUri, null)))
            }
        }
    }
}
