/*
 * Rebuilds the stored templates: each entry is decoded, the decoded list goes through
 * processingLambda, and every result is re-serialized with its id into a new UserTemplates.
 */
package app.templates

import app.categories.Template
import app.cache2.SwitchLambda
import com.landetia.android.app.templates.proto.UserTemplate
import com.landetia.android.app.templates.proto.UserTemplates
import kotlinx.coroutines.CompletableDeferred

private suspend fun readTemplatesSuspend(
    templates: UserTemplates,
    signal: CompletableDeferred<Boolean>,
    processingLambda: SwitchLambda,
    templateHelper: UserTemplatesStore
): UserTemplates {

    // An entry whose data decodes to null is dropped, so the output can hold fewer templates than
    // the input.
    val mappedTemplates = templates.templatesList.map {
        templateHelper.decodeTemplate(it.data)
    }
        .filterNotNull()
    val processedTemplates = processingLambda(mappedTemplates) as List<Template>
    val userTemplatesList = processedTemplates.map { template ->
        val userTemplate = UserTemplate.newBuilder().apply {
            setId(template.id.toString())
            setData(templateHelper.serialize(template))
        }.build()
        userTemplate
    }
    val userTemplates = UserTemplates.newBuilder().apply {
        addAllTemplates(userTemplatesList)
    }.build()
    // This runs only after the new message is built, so an exception earlier leaves the signal
    // uncompleted.
    signal.complete(true)
    return userTemplates
}
