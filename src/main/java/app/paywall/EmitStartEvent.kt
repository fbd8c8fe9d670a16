package app.paywall

import app.reel.sink.Sink

class EmitStartEvent(
    private val viewModel: PremiumPopUpViewModel
) : suspend (Sink<PaywallSink>) -> Unit {
    /**
     * Only sends ExportFailedError; the sink is not used.
     */
    override suspend fun invoke(sink: Sink<PaywallSink>) {
        viewModel.sendEffect(ExportFailedError)
    }
}
