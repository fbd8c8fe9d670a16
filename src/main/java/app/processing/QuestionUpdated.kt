/*
 * Effect emitted after Select or Unselect, holding the current question with its updated answers.
 */
package app.processing

import quiz.questions.QuestionWithAnswers

data class QuestionUpdated(
    val question: QuestionWithAnswers
) : AssetList
