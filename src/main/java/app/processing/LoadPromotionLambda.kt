package app.processing

import onboarding.config.OnboardingConfigStore
import app.cache2.SwitchLambda
import app.reel.sink.Sink

class LoadPromotionLambda(private val owner: PromotionViewModel, private val promotionSource: AssetList)
{
    suspend operator fun invoke(data: Sink)
    {
        val repository = owner.onboardingRepository
        // The cast throws unless the event is QuestionUpdated; its question and answers are
        // stored through switch 3.
        val event = promotionSource as QuestionUpdated
        val question = event.question.question.question
        val answers = event.question.answers
        (repository.config as OnboardingConfigStore).answersProperty.update(SwitchLambda(3, question, answers))
    }
}
