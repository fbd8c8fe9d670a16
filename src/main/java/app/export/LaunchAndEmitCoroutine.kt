package app.export

import app.reel.sink.Sink
import kotlinx.coroutines.launch

/**
 * Launches [launchSceneLoader] in the app scope, then hands [DescribeContentsContinuation] to the view model.
 */
@Suppress("UNUSED_PARAMETER")
internal suspend fun launchAndEmit(
    state: EditorEffect,
    viewModel: ExportViewModel,
    sink: Sink
) = with(viewModel) {
    // Launched in appCoroutineScope, so handleEvent below runs without waiting for the loader.
    appCoroutineScope.launch {
        launchSceneLoader(state, viewModel)
    }
    handleEvent(DescribeContentsContinuation)
}
