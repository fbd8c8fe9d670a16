package app.export

import android.net.Uri
import app.categories.Template
import app.logging.Logger
import app.reel.sink.Sink
import app.templates.TemplatePreviewRepository
import app.templates.TemplateSummaries.toSummary
import java.util.UUID
import kotlin.time.TimeSource

/**
 * Finds the template for the provided [templateId]
 * and creates a preview based on that
 */
internal suspend fun createPreview(
    sink: Sink,
    viewModel: ExportViewModel,
    templateId: String,
) = with(viewModel) {
    // A malformed id makes UUID.fromString throw; that and fetch errors are logged and treated as
    // missing.
    val template = runCatching {
        val templateUUID = UUID.fromString(templateId)
        // The user's stories answer with the story itself as the pair's second.
        (templatesRepository.fetchCategory(templateUUID) as Pair<*, *>?)?.second as Template?
    }
        .onFailure { Logger.error("", "ExportViewModel", it) }
        .getOrNull()
    // No template sends ExportFailureContinuation and stops before any preview lookup.
    if (template == null) {
        sink(ExportFailureContinuation)
        return@with
    }
    sink(SceneLoaded(template))

    // Timing covers only the preview lookup, not the template fetch.
    val start = TimeSource.Monotonic.markNow()
    val local = (previewRepository as TemplatePreviewRepository).getPreviewUri(
        toSummary(template, sharedEglContext.context),
        false
    )
    val preview = local

    // A null preview sends nothing more; SceneLoaded was already sent.
    if (preview != null) {
        sink(PreviewLoaded(Uri.parse(preview.value)))
    }
    Logger.debug("Created preview in ${start.elapsedNow()}", "ExportViewModel")
}
