/*
 * Casts the holder's previewRepository to TemplatePreviewRepository and passes the update list to
 * its syncTemplates.
 */
package app.flow6

import app.templates.TemplatePreviewRepository
import java.util.ArrayList

private suspend inline fun ListSuspendLambda(
    repository: ShaderPaths,
    update: ArrayList<GetAccountTypeRequest>,
) {
    (repository.previewRepository as TemplatePreviewRepository).syncTemplates(update)
}
