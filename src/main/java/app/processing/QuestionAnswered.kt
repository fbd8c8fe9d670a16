/*
 * Effect emitted on Next, holding the answered question and its position in the list.
 */
package app.processing

import quiz.questions.QuestionWithAnswers

data class QuestionAnswered(
    val question: QuestionWithAnswers,
    val index: UInt
) : AssetList
