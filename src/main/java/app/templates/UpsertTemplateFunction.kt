/*
 * Adds a template to a UserTemplates value only when its id is absent, at the position
 * findTemplateIndex reports. It tells the deferred whether an insert happened.
 */
package app.templates

import app.categories.Template
import com.landetia.android.app.templates.proto.UserTemplate
import com.landetia.android.app.templates.proto.UserTemplates
import kotlinx.coroutines.CompletableDeferred

class UpsertTemplateFunction(
    private val deferred: CompletableDeferred<Boolean>,
    private val flow: UserTemplatesStore,
    private val template: Template
) {
    suspend fun invoke(templateValue: UserTemplates): UserTemplates {
        val index = flow.findTemplateIndex(templateValue, template.id.toString())
        val templates = if (index < 0) {
            // A negative index encodes the insertion point as -(point) - 1
            val list = templateValue.templatesList.toMutableList()
            // For example, index -3 inserts at position 2; the entry stores the id string and the
            // serialized template.
            list.add(
                -index - 1,
                UserTemplate.newBuilder().setId(template.id.toString())
                    .setData(flow.serialize(template)).build()
            )
            UserTemplates.newBuilder().addAllTemplates(list).build()
        } else null
        // An existing id leaves the value unchanged and completes the deferred with false.
        deferred.complete(templates != null)
        return templates ?: templateValue
    }
}
