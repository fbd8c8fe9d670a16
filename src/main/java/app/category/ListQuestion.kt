/*
 * A question whose answers may hold any item type and are shown under a CategoryTitle; navigation
 * hands back that same list.
 */
package app.category

import app.palette.ClockProvider
import options.ItemList
import raw.CategoryTitle

class ListQuestion(override val question: Question, val answers: ItemList<*>, val text: CategoryTitle) :
    QuestionSource {
    /**
     * Returns the answers list unchanged.
     */
    override val navigation: ItemList<*>
        get() = answers
}
