package app.paywall

import app.reel.sink.Sink

class EmitStartEvent(
    private val viewModel: PremiumPopUpViewModel
) : suspend (Sink) -> Unit {
    /**
     * Only sends Hidden; the sink is not used.
     */
    override suspend fun invoke(sink: Sink) {
        viewModel.sendEffect(Hidden)
    }
}
