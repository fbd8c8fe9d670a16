/*
 * Marks onboarding as passed in the config repository when it isn't yet; the sink goes unused.
 */
package app.navigation3

import app.reel.sink.Action
import app.reel.sink.Sink

class ConfigFetcher(private val viewModel: DashboardViewModel) : Action {
    override suspend fun run(sink: Sink) {
        if (!viewModel.appConfigRepository.isOnboardingPassed()) {
            viewModel.appConfigRepository.markOnboardingPassed()
        }
    }
}
