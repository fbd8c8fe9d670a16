/*
 * Hands the update list to syncTemplates; a previewRepository of another type throws
 * ClassCastException on the cast.
 */
package app.flow6

import app.templates.TemplatePreviewRepository
import java.util.ArrayList

private suspend inline fun ListSuspendTask(
    repository: ShaderPaths,
    update: ArrayList<GetAccountTypeRequest>,
) {
    (repository.previewRepository as TemplatePreviewRepository).syncTemplates(update)
}
