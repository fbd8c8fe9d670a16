package app.onboarding.analyzing2

import app.enums.ItemRef
import app.enums.OnboardingResult

/**
 * Sends whether the analyzing screen split test resolves to variant B.
 */
internal suspend fun loadAnalyzingStateCoroutine(viewModel: AnalyzingViewModel) {
    // Sends false for every status other than B, so only B turns it on.
    viewModel.sink.invoke(
        SetAnimated(viewModel.splitTestManager.getTaskStatus(ItemRef.ANALYZING_SCREEN) == OnboardingResult.B)
    )
}
