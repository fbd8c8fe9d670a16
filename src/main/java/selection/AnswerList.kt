package selection

import app.category.Answer
import options.ItemList2

/** The answers chosen for a question (QuestionWithAnswers.answers). */
typealias AnswerList = ItemList2<Answer>
