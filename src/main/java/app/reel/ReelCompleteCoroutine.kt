/*
 * Sends the CompletedState effect first, then tracks the HowDoesSoundWorkShown analytics event.
 */
package app.reel

import app.reel.sink.Sink
import events.HowDoesSoundWorkShown

internal suspend fun reelCompleteCoroutine(
    collector: Sink,
    viewModel: ReelViewModel
) {
    viewModel.sendEffect(CompletedState)
    viewModel.analytics.track(HowDoesSoundWorkShown)
}
