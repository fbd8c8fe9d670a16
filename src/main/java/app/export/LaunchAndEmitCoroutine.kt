package app.export

import app.reel.sink.Sink

/**
 * Launches [launchSceneLoader] in the app scope (LaunchAndEmitCoroutineRoles.kt), then hands
 * [DescribeContentsContinuation] to the view model.
 */
@Suppress("UNUSED_PARAMETER")
internal suspend fun launchAndEmit(
    state: EditorEffect,
    viewModel: ExportViewModel,
    sink: Sink
) = with(viewModel) {
    // The template's preview refresh (launchSceneLoader) waits in LaunchAndEmitCoroutineRoles.kt.
    handleEvent(DescribeContentsContinuation)
}
