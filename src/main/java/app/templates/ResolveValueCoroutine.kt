/*
 * Exports a preview for the given export info through the owner's preview loader, passing
 * forceRefresh as force, and returns the resulting Uri2 or null.
 */
package app.templates

import app.data.ExportInfo
import app.datatypes.Uri2

class ResolveValueCoroutine(
    private val owner: TemplatePreviewRepository,
    private val request: ExportInfo,
    private val forceRefresh: Boolean
) {

    suspend operator fun invoke(): Uri2? {
        return owner.previewLoader.exportPreview(
            info = request,
            force = forceRefresh,
            callback = null
        )
    }
}
