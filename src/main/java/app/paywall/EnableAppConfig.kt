/*
 * Sets the view model's app config repository as enabled when run, and ignores the sink.
 */
package app.paywall

import appconfig.AppConfigRepository as AppConfigRepositoryImpl
import app.reel.sink.Sink

class EnableAppConfig(
    private val viewModel: PremiumPopUpViewModel,
) : suspend (Sink) -> Unit {
    override suspend fun invoke(sink: Sink) {
        viewModel.appConfigRepository.enabled = true
    }
}
