/*
 * Saves an answered question's answers to the onboarding config store through SwitchLambda switch
 * 3, then tracks analytics. The profession question sends a Profession event. Other questions send
 * a StepCompleted event only from index 2 on. Both steps cast the source to QuestionAnswered, so
 * any other event throws before anything is stored.
 */
package app.processing

import app.analytics.events2.Profession
import app.analytics.events2.StepCompleted
import onboarding.config.OnboardingConfigStore
import app.category.WhyUseAppQuestion as ProfessionQuestion
import app.cache2.SwitchLambda
import app.reel.sink.Sink

class SendPromotionAnswersLambda(private val owner: PromotionViewModel, private val promotionSource: AssetList)
{
    suspend operator fun invoke(data: Sink)
    {
        run {
            val repository = owner.onboardingRepository
            val answered = promotionSource as QuestionAnswered
            val question = answered.question.question.question
            val answers = answered.question.answers
            (repository.config as OnboardingConfigStore).answersProperty.update(SwitchLambda(3, question, answers))
        }

        val event = promotionSource as QuestionAnswered
        // The Profession event gets every answer id, copied into a new ArrayList.
        if (event.question.question.question == ProfessionQuestion.question)
        {
            // Track Profession analytics event.
            owner.analytics.track(
                Profession(ArrayList(event.question.answers.map { it.id }))
            )
        }
        else
        {
            // Indices 0 and 1 send nothing. Index 2 reports step 3, because the unsigned index has
            // one added.
            if (event.index >= 2u)
                // Track StepCompleted analytics event with the next step number.
                owner.analytics.track(
                    StepCompleted(
                        event.index + 1u, event.question.answers.map { it.id }
                    )
                )
        }
    }
}
