package quiz.questions

import app.category.Answer
import app.category.QuestionSource
import options.ItemList2

/** A question of the questionnaire with the answers chosen for it. */
data class QuestionWithAnswers(val question: QuestionSource, val answers: ItemList2<Answer>)
