package app.templates

import app.categories.Template
import com.landetia.android.app.templates.proto.UserTemplates
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The saved template with [id], read from each value of [templates] (the user templates store's
 * data, kept sorted by id): the decoded template, or null while none is stored under the id or it
 * can't be decoded. UserTemplateRepository.fetchCategory reads its first value.
 */
class TemplateByIdFlow(
    private val templates: Flow<UserTemplates>,
    private val store: UserTemplatesStore,
    private val id: String,
) : Flow<Template?> {
    override suspend fun collect(collector: FlowCollector<Template?>) =
        templates.collect { stored ->
            val template = stored.templatesList.getOrNull(store.findTemplateIndex(stored, id))
            collector.emit(template?.let { store.decodeTemplate(it.data) })
        }
}
