/*
 * Streams template status from the owner's onboarding repository and collects it with a
 * SwitchingCollector on switch 10. That collector holds the map of onboarding steps and passes
 * results to the sink through a MappingCollector on switch 1.
 */
package app.processing

import app.reel.SwitchingCollector
import app.paywall.MappingCollector
import kotlinx.collections.immutable.toPersistentMap
import kotlinx.coroutines.flow.flow
import app.account.OnboardingQuestions
import app.account.TemplateStatusCollector
import app.reel.sink.Sink

class LoadOnboardingFlowLambda(private val owner: PromotionViewModel)
{
    suspend operator fun invoke(data: Sink)
    {
        val repository = owner.onboardingRepository
        // Onboarding questions keyed by their category.
        val questions = OnboardingQuestions.steps.associateBy { it.question }.toPersistentMap()
        // The flow is cold: the status collector runs only when collect starts, and invoke
        // suspends until the flow ends. If two steps share a question key, associateBy keeps the
        // later one.
        flow {
            TemplateStatusCollector(repository, null).invoke(this)
        }.collect(SwitchingCollector(10, MappingCollector(data, 1), questions))
    }
}
