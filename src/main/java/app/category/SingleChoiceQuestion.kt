/*
 * A question whose answers each carry a required image, with navigation returning those answers as
 * an ItemList.
 */
package app.category

import options.ItemList
import options.ItemList2
import raw.CategoryTitle

class SingleChoiceQuestion(
    override val question: Question,
    val answers: ItemList2<ImageAnswer>,
    val text: CategoryTitle,
) : QuestionSource {
    override val navigation: ItemList<ImageAnswer>
        get() = answers
}
