package app.export

import app.categories.Template
import app.logging.Logger
import app.reel.sink.Sink
import java.util.UUID

/**
 * Finds the template for the provided [templateId]
 * and creates a preview based on that (the preview lookup waits in CreatePreviewCoroutineRoles.kt)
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
        templatesRepository.fetchCategory(templateUUID)?.second as Template?
    }
        .onFailure { Logger.error("", "ExportViewModel", it) }
        .getOrNull()
    // No template sends ExportFailureContinuation and stops before any preview lookup.
    if (template == null) {
        sink(ExportFailureContinuation)
        return@with
    }
    sink(SceneLoaded(template))
}
