package app.export

import app.categories.Template
import app.datatypes.MediaScene
import app.export4.DefaultExportManager
import app.reel.sink.Sink
import app.templates.TemplateSummaries.toSummary
import export.ExportConfig
import export.ExportError
import export.ImageDescription
import export.VideoDescription
import kotlinx.coroutines.coroutineScope

/**
 * Exports the story of an [Export] effect. A user's story shares its id with its scene, so the scene's id
 * finds it, as the preview did; its summary ([toSummary]) says whether it moves: a moving story becomes a
 * video of its length, a still one a JPEG photo, both at the scene's resolution, drawn through the summary's
 * description. The outcome goes back to the screen as [ExportSuccess] or [ExportFailure].
 */
internal suspend fun previewExport(
    sink: Sink,
    viewModel: ExportViewModel,
    scene: MediaScene,
) = with(viewModel) {
    val template = (templatesRepository.fetchCategory(scene.id) as Pair<*, *>?)?.second as Template
    val summary = toSummary(template, sharedEglContext.context)
    val width = scene.resolution.width
    val height = scene.resolution.height
    val config: ExportConfig =
        if (summary.hasAnimation) VideoDescription(summary.duration, width, height) else ImageDescription(width, height)
    val result = coroutineScope {
        (exportManager as DefaultExportManager).export(config) { summary.exportDescriptionFactory(this, it, config) }
    }
    sink(
        when (result) {
            is export.ExportSuccess -> ExportSuccess(result)
            is ExportError -> ExportFailure(result.exception)
        }
    )
}
