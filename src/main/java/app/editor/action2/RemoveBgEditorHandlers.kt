package app.editor.action2

import app.bitmap.DefaultErrorSupplier
import app.bitmap.ScaleConfig
import app.datatypes.Resolution
import app.functional.Right
import app.reel.sink.RunnableEffect
import app.reel.sink.Sink
import app.subscriptions2.StoryAccess

/** The editor's start: the photo's own size is read and the subscription is watched. */
data object Initialize : ExportAction

/** Sent to the screen when an export needs the premium subscription first. */
data object OpenPaywall : UiEffect

/**
 * The remove-background editor's effect handlers; [kind] 1 is its view model's actor, which turns
 * each effect of its reducer (app.billing.StateReducer 5) and its start into the action that runs
 * it.
 */
class RemoveBgEditorHandlers(
    private val viewModel: RemoveBgEditorViewModel,
    private val kind: Int,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(effect: Any?): Any? {
        if (kind != 1) throw NoWhenBranchMatchedException()
        return when (effect) {
            Initialize -> RunnableEffect { sink ->
                // The photo's size is sent once (null when it can't be read), then each change of
                // the subscription for as long as the editor is open.
                val photoUri = (viewModel.state.value as RemoveBgEditorState).initialImage.photoUri
                if (photoUri != null) {
                    val metadata = viewModel.bitmapDataSource.load(photoUri, ScaleConfig(DefaultErrorSupplier))
                    val resolution = (metadata as? Right)?.value?.let { Resolution(it.width, it.height) }
                    sink(InitImage(InitialImage(photoUri, resolution)))
                }
                viewModel.subscriptionsManager.observeSubscription(StoryAccess).collect { sink(UpdateSubscriptionState(it)) }
            }
            is AnalyzePhoto -> RunnableEffect { viewModel.performCutout(effect.retry) }
            is SavePhoto -> RunnableEffect { viewModel.savePhoto(effect) }
            is ResolutionChanged -> RunnableEffect { (EmitExportEffect(null, viewModel, effect) as suspend (Sink) -> Unit)(it) }
            is BackgroundColorOptionSelected -> RunnableEffect { (EmitErrorEffect(null, viewModel, effect) as suspend (Sink) -> Unit)(it) }
            // Leaving and finishing are the screen's to do.
            ExitEditor, FinishEditing -> RunnableEffect { viewModel.navigate(effect) }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
