/*
 * A question shown with VideoContent and text-only answers; navigation returns those answers
 * unchanged.
 */
package app.category

import options.ItemList
import options.ItemList2
import raw.CategoryTitle

class VideoQuestion(
    override val question: Question,
    val answers: ItemList2<TextAnswerOption>,
    val text: CategoryTitle,
    val content: VideoContent,
) : QuestionSource {
    override val navigation: ItemList<TextAnswerOption>
        get() = answers
}
