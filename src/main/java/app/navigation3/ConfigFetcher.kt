package app.navigation3

import store.EffectContext

class ConfigFetcher(private val viewModel: DashboardViewModel) : suspend (EffectContext) -> Unit {
    override suspend fun invoke(effectContext: EffectContext) {
        // Running again does nothing once onboarding is marked passed.
        if (!viewModel.appConfigRepository.isOnboardingPassed()) {
            viewModel.appConfigRepository.markOnboardingPassed()
        }
    }
}
