/*
 * Serves the bundled templates from an in-memory StateFlow cache. The cache is filled on the first
 * request by running LoadTemplatesCoroutine on the blocking dispatcher. Either fetch method can
 * trigger this load.
 */
package app.templates

import app.categories.CategoryRepository
import app.categories.Template
import app.categories.TemplateCategory
import com.landetia.android.app.AppCore
import java.util.UUID
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

class TemplateRepository(
    val context: AppCore,
    private val blockingDispatcher: CoroutineDispatcher
) : CategoryRepository {

    val cache = MutableStateFlow<PersistentMap<TemplateCategory, List<Template>>>(persistentMapOf())

    override suspend fun fetchCategory(id: UUID): Pair<TemplateCategory, List<Template>>? {
        // The bundled templates are loaded on first use
        if (cache.value.isEmpty()) {
            // This runs whenever the cache is empty, so if a load fails or produces no templates,
            // the next call tries again.
            withContext(blockingDispatcher) {
                LoadTemplatesCoroutine(owner = this@TemplateRepository).invoke()
            }
        }
        // The map is keyed by whole category objects, so lookup by id scans the entries and
        // returns the first match or null.
        return cache.value.entries.asSequence().mapNotNull { (category, templates) ->
            if (category.id == id) category to templates else null
        }.firstOrNull()
    }

    override suspend fun fetchCategories(): PersistentMap<TemplateCategory, List<Template>> {
        if (cache.value.isEmpty()) {
            withContext(blockingDispatcher) {
                LoadTemplatesCoroutine(owner = this@TemplateRepository).invoke()
            }
        }
        return cache.value
    }
}
