package app.paywall

import app.appconfig.AppConfigRepositoryImpl
import app.reel.sink.Sink

class EnableAppConfig(
    private val viewModel: PremiumPopUpViewModel,
) : suspend (Sink<PaywallSink>) -> Unit {
    /**
     * The cast throws ClassCastException unless the repository is an AppConfigRepositoryImpl.
     */
    override suspend fun invoke(sink: Sink<PaywallSink>) {
        (viewModel.appConfigRepository as AppConfigRepositoryImpl).enabled = true
    }
}
