/*
 * A question with titled answers that may carry images. allowMultiple is only stored here, and
 * navigation exposes the answers as a plain ItemList.
 */
package app.category

import options.ItemList
import options.ItemList2
import raw.CategoryTitle

class MultiChoiceQuestion(
    override val question: Question,
    val answers: ItemList2<AnswerWithText>,
    val text: CategoryTitle,
    val allowMultiple: Boolean
) : QuestionSource {
    override val navigation: ItemList<AnswerWithText>
        get() = answers
}
