/*
 * Sends CollectFloatContinuationC, the effect LoadTemplatesCoroutine also sends when no template
 * ids are saved.
 */
package app.onboarding.analyzing

import app.reel.sink.Sink

class ShowDefaultCoroutine(private val viewModel: ReelTemplatesViewModel) {

    @JvmName("invoke2")
    suspend operator fun invoke(
        launcher: Sink
    ) {
        viewModel.sendEffect(CollectFloatContinuationC)
    }
}
