package app.reel

import app.analytics.AnalyticsEvent
import app.state.StateEmitter

/**
 * Marks the preview completed and logs analytics. Nothing is emitted to the collector.
 */
internal suspend fun reelCompleteCoroutine(
    collector: StateEmitter,
    viewModel: ReelViewModel
) {
    viewModel.setPreviewState(CompletedState)
    viewModel.analytics.invoke(AnalyticsEvent.ReelComplete)
}
