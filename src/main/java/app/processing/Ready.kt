/*
 * State once questions are loaded: the list with its current index, promotion entries that stay
 * null until the first update, and the sink.
 */
package app.processing

import app.reel.sink.Sink
import options.ItemList
import quiz.questions.QuestionWithAnswers
import entries.EntryStore

data class Ready(
    val questions: EntryStore<QuestionWithAnswers>,
    val promotionState: ItemList<PromotionState>?,
    override val sink: Sink
) : OnboardingState
