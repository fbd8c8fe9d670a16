/*
 * Serves the user's saved templates as a single category: fetching lays all of them out with the
 * text layouter and writes the result back when that changed them, while a lookup by id reads the
 * store directly.
 */
package app.templates

import app.categories.CategoryRepository
import app.categories.Template
import app.categories.TemplateCategory
import app.categories.UserCategories
import app.editor.action.PredicateFunc
import app.media11.ResourceHolder
import app.template.layout.TemplateTextLayouter
import kotlinx.coroutines.flow.firstOrNull
import options.ItemList
import util.ListUtils
import java.util.UUID

class UserTemplateRepository(private val userSavedTemplatesRepository: ResourceHolder, private val templateMigration: TemplateTextLayouter) : CategoryRepository {
    override suspend fun fetchCategories(): List<Pair<TemplateCategory, ItemList<Template>>> {
        // The pair holds a changed flag first and the laid-out list second.
        val categories = templateMigration.layoutTemplates(ListUtils.immutable(userSavedTemplatesRepository.fetchAll()))
        val templates     = categories.second
        val changed        = categories.first
        // Store the migrated templates when the migration changed them
        if (changed) userSavedTemplatesRepository.collectValue(PredicateFunc(templates, 6) as (ItemList<Template>) -> ItemList<Template>)
        return ListUtils.listOf(
            Pair(TEMPLATE_KEY, templates),
        )
    }

    override suspend fun fetchCategory(id: UUID): Pair<TemplateCategory, Template>? {
        // This cast fails if the holder's target is not a UserTemplatesStore; the template found
        // here is not passed through the layouter.
        val store = userSavedTemplatesRepository.target as UserTemplatesStore
        val res = TemplateByIdFlow(store.dataStore.data, store, id.toString()).firstOrNull()
        // A null first value, or none at all, is returned as null.
        if (res != null) {
            return Pair(TEMPLATE_KEY, res)
        } else {
            return null
        }
    }

    /** The saved templates as the user category lists them, laid out as fetchCategories lays them out. */
    fun toItems(saved: List<Template>): ItemList<Template> =
        templateMigration.layoutTemplates(ListUtils.immutable(saved)).second

    companion object {
        private val TEMPLATE_KEY = UserCategories.userTemplateCategory
    }
}
