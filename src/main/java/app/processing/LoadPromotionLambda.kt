package app.processing

import onboarding.config.OnboardingConfigStore
import app.cache2.SwitchLambda
import app.reel.sink.Sink

class LoadPromotionLambda(private val owner: PromotionViewModel, private val promotionSource: PromotionEvent)
{
    suspend operator fun invoke(data: Sink)
    {
        val repository = owner.onboardingRepository
        // The cast throws unless the event is BuildTemplatesState; its question and answers are
        // stored through switch 3.
        val event = promotionSource as BuildTemplatesState
        val question = event.question.question.getQuestion()
        val answers = event.question.answers
        (repository.config as OnboardingConfigStore).answersProperty.update(SwitchLambda(3, question, answers))
    }
}
