/*
 * Looks up the split-test status of the templates-and-analyzing onboarding task and sends the
 * owner a result effect.
 */
package app.processing

import app.enums.ItemRef
import app.enums.OnboardingResult
import app.reel.sink.Sink

class CheckOnboardingCompletedLambda(private val owner: PromotionViewModel)
{
    suspend operator fun invoke(data: Sink)
    {
        val status = owner.splitTestManager.getTaskStatus(ItemRef.ONBOARDING_TEMPLATES_AND_ANALYZING)
        // The flag is true only for result B; any other status, including no match, sends false.
        owner.sendEffect(ProcessResults((status == OnboardingResult.B)))
    }
}
