/*
 * Removes one template by id during a DataStore update and reports through the deferred whether it
 * was removed; UserTemplatesStore.delete awaits that answer.
 */
package app.templates

import com.landetia.android.app.templates.proto.UserTemplates
import kotlinx.coroutines.CompletableDeferred
import java.util.UUID

class RemoveTemplateAction(private val result: CompletableDeferred<Boolean>, private val store: UserTemplatesStore, private val templateId: UUID) {
    suspend operator fun invoke(templates: UserTemplates): UserTemplates {
        val index = UserTemplatesStore.indexOfTemplateId(templates, templateId.toString())
        // A missing id gives a negative index, so the input is returned unchanged and false is
        // reported.
        val updatedList: UserTemplates? = if (index >= 0 && index < templates.templatesList.size) {
            val mutable = ArrayList(templates.templatesList)
            mutable.removeAt(index)
            UserTemplates.newBuilder().addAllTemplates(mutable).build()
        } else null
        result.complete(updatedList != null)
        return updatedList ?: templates
    }
}
