/*
 * A single function type whose kind picks its behaviour. Kind 0 tests whether a category entry's
 * key is other than the scratch id. Kind 1 returns an entry's value list, kind 2 returns a
 * template's id, and any other kind prints a Throwable's stack trace. Inputs are cast without
 * checks, so a wrong type throws ClassCastException.
 */
package app.ui

import app.categories.Template
import app.categories.TemplateCategory
import app.categories.TemplateUuidE
import options.ItemList

class StoryPredicates(private val kind: Int) : (Any) -> Any {

    override operator fun invoke(it: Any): Any = when (kind) {
        // True for every category except the scratch category (TemplateUuidE).
        0 -> (it as Map.Entry<TemplateCategory, ItemList<Template>>).key.id != TemplateUuidE.uuid
        1 -> (it as Map.Entry<Any?, ItemList<Template>>).value
        2 -> (it as Template).id
        else -> (it as Throwable).printStackTrace()
    }

    companion object {
        val notCategoryFilter: StoryPredicates = StoryPredicates(0)

        val entryValues: StoryPredicates = StoryPredicates(1)

        val templateIds: StoryPredicates = StoryPredicates(2)
    }
}
