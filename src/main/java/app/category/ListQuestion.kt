package app.category

import app.palette.ClockProvider
import options.ItemList
import raw.CategoryTitle

class ListQuestion(override val question: Question, val answers: ClockProvider, val text: CategoryTitle) :
    QuestionSource {
    /**
     * Returns the ClockProvider answers object directly, which must itself be an ItemList.
     */
    override val navigation: ItemList<*>
        get() = answers
}
