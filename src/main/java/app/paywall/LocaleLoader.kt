/*
 * Reads the first onboarding status emitted and returns the first answer to the main goal
 * question; null when the flow is empty or no answer exists.
 */
package app.paywall

import app.category.Answer
import app.category.MainGoalQuestion
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull

class LocaleLoader(val viewModel: PremiumPopUpViewModel) : suspend (CoroutineScope) -> Answer? {
    override suspend fun invoke(scope: CoroutineScope): Answer? {
        return viewModel.onboardingRepository.statusFlow
            .firstOrNull()
            ?.get(MainGoalQuestion.question)
            ?.firstOrNull() as Answer?
    }
}
