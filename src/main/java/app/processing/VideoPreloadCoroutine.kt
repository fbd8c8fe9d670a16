/*
 * Only when the split test status for ONBOARDING_WITH_FEATURES is B, it sends two promotion
 * entries with a null second value for the goal and add-to-project questions. It then launches one
 * observeAsset call per question in the given scope. Both seed updates reach the sink before
 * either launch, and the reducer drops them if it is still Loading. invoke returns after launching
 * and does not wait for the observers, and any other status does nothing.
 */
package app.processing

import app.category.AddToProjectQuestion
import app.category.MainGoalQuestion
import app.enums.ItemRef
import app.enums.OnboardingResult
import app.reel.sink.Sink
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class VideoPreloadCoroutine(val viewModel: PromotionViewModel, val sink: Sink) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        if (viewModel.splitTestManager.getTaskStatus(ItemRef.ONBOARDING_WITH_FEATURES) == OnboardingResult.B) {
            sink(UpdatePromotionState(PromotionState(MainGoalQuestion.question, null)))
            sink(UpdatePromotionState(PromotionState(AddToProjectQuestion.question, null)))

            // Each asset gets its own coroutine, so the two observers run side by side in the
            // caller's scope.
            coroutineScope.launch {
                viewModel.observeAsset(
                    "onboarding/onboarding_goal.mp4",
                    MainGoalQuestion.question,
                    sink
                )
            }
            coroutineScope.launch {
                viewModel.observeAsset(
                    "onboarding/onboarding_choices.mp4",
                    AddToProjectQuestion.question,
                    sink
                )
            }
        }
    }
}
