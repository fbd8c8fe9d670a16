package app.reel

import app.reel.sink.Sink

/**
 * Marks the preview completed and logs analytics. Nothing is emitted to the collector.
 */
internal suspend fun reelCompleteCoroutine(
    collector: Sink,
    viewModel: ReelViewModel
) {
    viewModel.sendEffect(CompletedState)
    // Its analytics event waits in ReelCompleteCoroutineRoles.kt (AnalyticsEvent.ReelComplete, held nowhere).
}
