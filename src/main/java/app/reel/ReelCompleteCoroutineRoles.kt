package app.reel

import app.analytics.AnalyticsEvent

// reelCompleteCoroutine's analytics line, moved here verbatim: AnalyticsEvent.ReelComplete is held nowhere (the
// analytics router names no such event). It goes back when one stands. This file stays on the left-out list.
internal fun reelCompleteRest(viewModel: ReelViewModel) {
    viewModel.analytics.invoke(AnalyticsEvent.ReelComplete)
}
