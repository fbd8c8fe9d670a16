/*
 * Turns a template query into a flow of maps from template id to preview file URI. On collection
 * it fetches every template, keeps the ones the query selects and keys their ids by a normalized
 * name. It then re-emits each file list from the preview asset source as matching id and URI
 * pairs.
 */
package app.templates

import app.data.Batch
import app.data.Repository
import app.data.TemplateFilter
import app.data.TemplateQuery
import app.datatypes.AssetPath
import app.datatypes.Uri2
import app.injection.MultiRoleWrapper
import app.state.TemplateList
import kotlinx.collections.immutable.toPersistentMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class TemplateRepositoryImpl(
    private val obsaLinRepository: MultiRoleWrapper,
    private val templatesRepository: CompositeRepository,
) : Repository {
    override fun observe(query: TemplateQuery): Flow<TemplateList> {
        return flow {
            // This runs once for each collector, when the flow is collected rather than when
            // observe is called; the templates of all categories are flattened into one sequence.
            val categories = templatesRepository
                .fetchCategories()
                .asSequence()
                .flatMap { it.value.asSequence() }
            // TemplateFilter asks for every template, a Batch for the templates of its ids.
            val filtered = when (query) {
                TemplateFilter -> categories
                is Batch -> {
                    val ids = query.templates.toSet()
                    categories.filter { template ->
                        template.id in ids
                    }
                }
            }
                .associate { template -> template.name.lowercase().replace(" ", "_").replace("/", "_").replace("-", "_") to template.id }
            // filtered is keyed by names lowercased, with spaces, slashes and hyphens turned into
            // underscores, so "Big Sale-2" becomes "big_sale_2". A later template with the same
            // key replaces an earlier one, and files whose stem matches no key are dropped.
            emitAll(
                obsaLinRepository
                    .createBinarySource(AssetPath.normalizePath("story_templates/preview"))
                    // A preview file named after a template is that template's preview (id -> file uri).
                    .map { files -> files.mapNotNull { file -> filtered[file.path.stem]?.let { it to Uri2(file.uri) } }.toMap().toPersistentMap() }
            )
        }
    }
}
