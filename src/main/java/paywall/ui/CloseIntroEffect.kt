/*
 * Sends the CollectFloatContinuationB effect through the view model, whatever sink it receives.
 */
package paywall.ui

import app.reel.sink.Sink

class CloseIntroEffect(
    private val viewModel: RemoveBackgroundIntroViewModel
) {
    suspend operator fun invoke(value: Sink) {
        viewModel.sendEffect(CollectFloatContinuationB)
    }
}
