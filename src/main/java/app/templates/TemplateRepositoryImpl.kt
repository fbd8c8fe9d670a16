package app.templates

import app.data.Repository
import app.data.TemplateFilter
import app.data.TemplateQuery
import app.datatypes.AssetPath
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class TemplateRepositoryImpl(
    private val obsaLinRepository: BinarySource,
    private val templatesRepository: TemplateRepository,
) : Repository {
    override fun observe(query: TemplateQuery): Flow<List<String>> {
        // Throws ClassCastException for any query that is not a TemplateFilter.
        val query1 = query as TemplateFilter
        // Cold flow: categories are fetched again on every collection.
        return flow {
            val categories = templatesRepository
                .fetchCategories()
                .asSequence()
                .flatMap { it.value.templates.asSequence() }
            val filtered = when (query1) {
                TemplateFilter.All -> categories
                else -> {
                    val ids = query1.templates.toSet()
                    categories.filter { template ->
                        template.id in ids
                    }
                }
            }
                .associate { template -> template.name.lowercase().replace(" ", "_").replace("/", "_").replace("-", "_") to template.id }
            emitAll(
                obsaLinRepository
                    .createBinarySource(AssetPath.stripSlashes("story_templates/preview"))
                    .map { text -> filtered[text] ?: text }
            )
        }
    }
}
