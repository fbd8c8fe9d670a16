/*
 * Returns an updated copy of a question with its answers, based on the intent held in source. The
 * $when switch picks the branch: 0 adds the selected answer, and any other value removes the
 * unselected one. Changes are made only on copies with persistent lists, so the question passed in
 * is left as it was.
 */
package app.processing

import kotlinx.collections.immutable.minus
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.plus
import app.category.Answer
import app.category.ListQuestion
import app.category.MultiChoiceQuestion
import app.category.SingleChoiceQuestion
import app.category.VideoQuestion
import quiz.questions.QuestionWithAnswers

/**
 * Adds an answer to, or removes an answer from, a wrapped [QuestionWithAnswers].
 */
class PromotionAnswerFunction(
    private val source: ChannelForwarder,
    /**
     * The switch selecting a branch of the when clause below.
     */
    private val `$when`: Int,
    ) : (QuestionWithAnswers) -> QuestionWithAnswers {
    override operator fun invoke(question: QuestionWithAnswers): QuestionWithAnswers {
        when (`$when`) {
            0 -> run {
                // The cast throws unless the intent matches the branch: Select for adding.
                val answer = (source as Select).answer.id
                // Video and single-choice questions keep only the new answer, and list questions
                // come back unchanged.
                return when (question.question) {
                    is VideoQuestion -> question.copy(
                        answers = persistentListOf(Answer(answer))
                    )

                    is ListQuestion -> question
                    is SingleChoiceQuestion -> question.copy(
                        answers = persistentListOf(Answer(answer))
                    )

                    is MultiChoiceQuestion -> {
                        if ((question.question as MultiChoiceQuestion).allowMultiple) {
                            // With allowMultiple set, the answer is appended: answers [a] plus b
                            // gives [a, b], and adding a again gives [a, a].
                            question.copy(answers = question.answers + Answer(answer))
                        } else {
                            // When multiple answers are not allowed, [a] becomes [b].
                            question.copy(
                                answers = persistentListOf(Answer(answer))
                            )
                        }
                    }
                }
            }

            else -> run {
                // The cast throws unless the source is Unselect.
                val answer = (source as Unselect).answer.id
                // Persistent list minus drops only the first equal Answer, so [a, b, a] minus a
                // gives [b, a], and an answer not in the list leaves it unchanged.
                return question.copy(
                    answers = question.answers - Answer(answer)
                )
            }
        }
    }
}
