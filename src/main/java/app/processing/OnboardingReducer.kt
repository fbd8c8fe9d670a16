/*
 * Turns onboarding events into the next state plus effects, choosing the handler by whether the
 * state is Loading or Ready. Loading waits for QuestionsLoaded, gives every question an empty
 * answer list, and moves to Ready at index 0 with no promotion entries. Ready uses the EntryStore
 * index as the current question. Select and Unselect edit that question's answers, while Next and
 * Cancel move the index or leave the flow at either end. A reload keeps answers by matching
 * questions, and promotion entries are merged by category.
 */
package app.processing

import app.reel.sink.UpdateBuilder
import app.reel.sink.Updated
import app.palette.ClockProvider as AnswerList
import quiz.questions.QuestionWithAnswers
import entries.EntryStore
import arrow.optics.Lens
import kotlinx.collections.immutable.minus
import kotlinx.collections.immutable.plus
import util.toItemList
import util.toItemList as toEntryList

internal class OnboardingReducer() : UpdateStep<OnboardingState, AssetList, ChannelForwarder>() {
    /** Priorities' levels 0, 1 and 2 (Java's compiled form) make the same reducer. */
    constructor(@Suppress("UNUSED_PARAMETER") level: Int) : this()

    override fun UpdateBuilder.update(
        state: OnboardingState,
        event: ChannelForwarder
    ): Updated {
        return when (state) {
            is Loading -> loadingUpdate(this, state, event)
            is Ready -> readyUpdate(this, state, event)
        }
    }

    /**
     * Before questions load, Cancel and AllocateBuffersContinuation only emit effects and keep the
     * state, and every other event is dropped.
     */
    val loadingUpdate = updatePartial<Loading, AssetList, ChannelForwarder> {
        when (it) {
            Cancel -> withEffect(InsetState)
            AllocateBuffersContinuation -> withEffect(PageIndexResult)
            is QuestionsLoaded -> {
                val questions = it.questions.map { QuestionWithAnswers(it, AnswerList.EMPTY) }
                // Index 0u selects the first question, and promotionState stays null until the
                // first UpdatePromotionState reaches the Ready state.
                next(Ready(EntryStore(questions.toEntryList(), 0u), null, state.sink)).effect(ActionDispatcher)
            }

            else -> noEffect()
        }
    }

    val readyUpdate = updatePartial<Ready, AssetList, ChannelForwarder> {
        // The setter and getter form a Lens over Ready.questions, which Cancel and Next use to
        // shift only the index inside next and withEffect.
        val setter = { ready: Ready, value: EntryStore<QuestionWithAnswers> -> ready.copy(questions = value) }
        val getter = { ready: Ready -> ready.questions }

        when (it) {
            AllocateBuffersContinuation -> {
                withEffect(PageIndexResult)
            }

            is Select -> {
                // The answer goes to the current question, the one the screen shows; the effect
                // reports it.
                val newQuestions = state.questions.mapEntries { question ->
                    if (question == state.questions.current) {
                        // Matching is by equality, so any entry equal to the current question gets
                        // the answer as well.
                        question.copy(answers = question.answers + it.answer)
                    } else question
                }

                val newState = state.copy(questions = newQuestions)
                // The effect carries the current question as it is after the change.
                next(newState).effect(QuestionUpdated(newState.questions.current))
            }

            is Unselect -> {
                val newQuestions = state.questions.mapEntries { question ->
                    if (question == state.questions.current) {
                        question.copy(answers = question.answers - it.answer)
                    } else question
                }
                val newState = state.copy(questions = newQuestions)
                next(newState).effect(QuestionUpdated(newState.questions.current))
            }

            is QuestionsLoaded -> {
                val oldQuestionMap = state.questions.associateBy { it.question.question }
                val currentQuestion = state.questions.current
                val questions = it.questions.map {
                    QuestionWithAnswers(
                        it,
                        oldQuestionMap[it.question]?.answers ?: AnswerList.EMPTY
                    )
                }

                // keep the current question selected if it is still among the loaded ones
                val index =
                    it.questions.indexOfFirst { it.question == currentQuestion.question.question }.takeIf { it >= 0 }?.toUInt() ?: state.questions.index
                // Old answers are keyed by the inner question value, so a reloaded question with
                // the same value keeps its answers and new ones start empty. The current question
                // is found by that value, for example moving from index 2 to index 0; if it is
                // gone, indexOfFirst gives -1 and the old index stays. No effect is emitted.
                next(state.copy(questions = EntryStore(questions.toEntryList(), index = index)))
            }

            Cancel -> {
                when {
                    // Checking 0u first keeps the UInt from wrapping on 0u - 1u, and on the first
                    // question Cancel emits InsetState with the state unchanged.
                    state.questions.index == 0u -> withEffect(InsetState)
                    else -> next {
                        Lens(getter, setter).modify(this) { list -> list.copy(index = list.index - 1u) }
                    }
                }
            }

            Next -> {
                val current = state.questions.current
                // Next is ignored while the current question has no answers and its navigation is
                // not empty.
                if (current.answers.isEmpty() && current.question.navigation.isNotEmpty()) {
                    noEffect()

                } else {
                    val index = state.questions.index
                    // The effect records the index before it moves, so it names the question just
                    // answered.
                    val effect = QuestionAnswered(
                        current,
                        index
                    )

                    when {
                        // On the last question the index stays and AdvanceStep is emitted along
                        // with the answer. For example, with size 3 this happens at index 2.
                        index == (state.questions.size - 1).toUInt() -> withEffects(
                            AdvanceStep,
                            effect
                        )

                        else -> withEffect(effect) {
                            // Any earlier question moves forward by one.
                            Lens(getter, setter).modify(this) { list -> list.copy(index = list.index + 1u) }
                        }
                    }
                }
            }

            is UpdatePromotionState -> {
                // replace the item of the same category, or add it if it's not in there
                val currentList =
                    state.promotionState?.map { promotion ->
                        if (promotion.category == it.promotionState.category) {
                            it.promotionState
                        } else {
                            promotion
                        }
                    }
                // Any entry of the same category was replaced above, and if none matched, the new
                // entry is appended. For example, [A, B] plus C gives [A, B, C], and plus B
                // replaces B in place. While promotionState is null, both values stay null.
                val newState = if (currentList?.none { promotion -> promotion.category == it.promotionState.category } == true) {
                    currentList + it.promotionState
                } else {
                    currentList
                }

                // A null list becomes a one-item list holding the new entry.
                val newItemList =  newState?.toItemList() ?: listOf(it.promotionState).toItemList()

                // The state changes but no effect is emitted.
                noEffect {
                    state.copy(promotionState = newItemList)
                }
            }
        }
    }
}
