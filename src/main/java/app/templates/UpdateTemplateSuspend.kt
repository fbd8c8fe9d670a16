/*
 * Replaces the stored entry whose id matches the template's id with a freshly serialized copy, and
 * reports through the signal whether a replacement happened.
 */
package app.templates

import app.categories.Template
import com.landetia.android.app.templates.proto.UserTemplate
import com.landetia.android.app.templates.proto.UserTemplates
import kotlinx.coroutines.CompletableDeferred

internal suspend fun updateTemplateSuspend(
    state: UserTemplates,
    signal: CompletableDeferred<Boolean>,
    templateHelper: UserTemplatesStore,
    template: Template
): UserTemplates {

    val id = template.id.toString()
    val index = UserTemplatesStore.indexOfTemplateId(state, id)

    // A negative index or one at or past the list size counts as no match.
    val userTemplates = if (
        index < 0 ||
        index >= state.templatesList.size
    ) {
        null
    } else {
        // The list is copied, so the incoming state is not changed.
        val templates = state.templatesList.toMutableList()
        val data = UserTemplate.newBuilder().apply {
            assignId(template.id.toString())
            assignData(templateHelper.serialize(template))
        }.build()
        templates[index] = data
        UserTemplates.newBuilder().apply {
            appendTemplates(templates)
        }.build()
    }
    // On a miss this completes with false and returns the original state.
    signal.complete(userTemplates != null)
    return userTemplates ?: state
}
