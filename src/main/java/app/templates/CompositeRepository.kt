package app.templates

import app.categories.CategoryRepository
import app.categories.Template
import app.categories.TemplateCategory
import com.google.common.collect.ImmutableSet as IntentSourceSet
import java.util.UUID
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class CompositeRepository(
    private val repositories: IntentSourceSet<CategoryRepository>
) : CategoryRepository {

    /**
     * Repositories are asked in iteration order and the first non-null result wins, so later
     * repositories are not queried.
     */
    override suspend fun fetchCategory(id: UUID): Pair<TemplateCategory, List<Template>>? {
        for (repository in repositories) {
            @Suppress("UNCHECKED_CAST")
            val result = repository.fetchCategory(id) as Pair<TemplateCategory, List<Template>>?
            if (result != null) {
                return result
            }
        }
        return null
    }

    /** Fetches every repository's categories (the bundled templates load on first use); the story preview asks for it as it opens. */
    suspend fun refresh() {
        fetchCategories()
    }

    override suspend fun fetchCategories(): PersistentMap<TemplateCategory, List<Template>> = coroutineScope {
        // All repositories are fetched concurrently. Folding with putAll lets a later repository's
        // entry replace an earlier one for the same category.
        // The user templates' repository answers with a list of pairs, the others with a map.
        @Suppress("UNCHECKED_CAST")
        repositories.map { async { it.fetchCategories() } }.map { it.await() }.fold(persistentMapOf<TemplateCategory, List<Template>>()) { all, found ->
            all.putAll(if (found is List<*>) (found as List<Pair<TemplateCategory, List<Template>>>).toMap() else found as Map<TemplateCategory, List<Template>>)
        }
    }
}
