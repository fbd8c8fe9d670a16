package app.export

// createPreview's preview lookup, moved here verbatim (README): it waits on the template previews
// (app.templates.TemplatePreviewRepository, toSummary; the graph's binding 33).

import android.net.Uri
import app.templates.TemplatePreviewRepository
import app.templates.toSummary
import kotlin.time.TimeSource

internal object CreatePreviewCoroutineRoles {
    suspend fun createPreview() {
    // Timing covers only the preview lookup, not the template fetch.
    val start = TimeSource.Monotonic.markNow()
    val local = (previewRepository as TemplatePreviewRepository).getPreviewUri(
        toSummary(template, sharedEglContext.settings),
        false
    )
    val preview = local

    // A null preview sends nothing more; SceneLoaded was already sent.
    if (preview != null) {
        sink(PreviewLoaded(Uri.parse(preview)))
    }
    Logger.debug("Created preview in ${start.elapsedNow()}", "ExportViewModel")
    }
}
