package app.onboarding.analyzing2

import app.category.Answer
import app.category.MainGoalQuestion
import kotlinx.coroutines.flow.firstOrNull

/**
 * Sends the first answer to the main goal question, if there is one.
 */
internal suspend fun loadGoalCoroutine(viewModel: AnalyzingViewModel) {
    // Reads only the first status emission. No emission, no entry for the question or no answer
    // returns without sending, and a non-Answer element throws on the cast.
    val mainGoalOption =
        viewModel.onboardingRepository.statusFlow.firstOrNull()
            ?.get(MainGoalQuestion.question)
            ?.firstOrNull()
            ?.let { it as Answer }
            ?: return

    viewModel.sink.invoke(UpdateGoal(mainGoalOption))
}
