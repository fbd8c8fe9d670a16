package app.reel

import app.analytics.AnalyticsEvent
import app.common.adjustedResolution
import app.context.StoragePermissions
import app.datatypes.ByteUnit
import app.datatypes.DataSize
import app.datatypes.toBytes
import export.AudioTrackDescription
import export.ExportConfig
import export.ExportError
import export.ExportSuccess
import app.functional.Right
import app.itemsource.ById
import app.itemsource.ForTemplates
import app.logging.AppLog
import app.mime.mimeTypeOf
import app.reel.model.totalDuration
import app.share.ShareableContent
import app.state.StateEmitter
import kotlin.time.Duration

/**
 * Checks permissions, exports the reel, then shares the file. Every failure path resets the
 * preview to ActionDispatcher and emits BuildTemplatesState.
 */
internal suspend fun reelExportCoroutine(
    collector: StateEmitter,
    viewModel: ReelViewModel,
    action: StartProcessing
) {
    val granted: Map<String, Boolean> =
        viewModel.multiplePermissionsLauncher.launch(StoragePermissions.writeStoragePermissions.toTypedArray())
    // One denied permission aborts the export. An empty result map passes, because all on an empty
    // collection is true.
    if (!granted.values.all { it }) {
        viewModel.setPreviewState(ActionDispatcher)
        collector(BuildTemplatesState)
        return
    }
    val processingReel = action.reel
    val reelResolution = processingReel.settings.resolution
    // The adjusted resolution only goes to the renderer. The config below keeps the reel's own
    // width and height.
    val exportResolution = adjustedResolution(reelResolution, 4)
    val exportConfig = ExportConfig(
        totalDuration(processingReel),
        DataSize(toBytes(12, ByteUnit.MB)),
        reelResolution.width,
        reelResolution.height,
        processingReel.settings.frameRate
    )

    // The audio track comes from the preview of the reel's template, when audio is enabled
    val audioTracks = if (viewModel.reelsConfigRepository.isAudioEnabled()) {
        val template = viewModel.reelTemplatesRepository
            .fetch(ById(listOf(processingReel.templateId)))
            .firstOrNull()
        // A missing template or preview means the export has no audio rather than failing.
        if (template == null) {
            emptyList()
        } else {
            val previewUri = viewModel.reelsPreviewRepository
                .fetch(ForTemplates(listOf(template)))
                .values
                .firstOrNull()
            previewUri?.let {
                val duration = totalDuration(processingReel)
                // A single track covers the whole reel, from zero to its total duration.
                listOf(AudioTrackDescription(it, duration, Duration.ZERO..duration))
            } ?: emptyList()
        }
    } else {
        emptyList()
    }

    val exportResult = viewModel.exportManager.export(
        exportConfig,
        ExportRendererFactory(viewModel, processingReel, exportResolution, audioTracks)
    )

    when (exportResult) {
        is ExportSuccess -> {
            val stats = exportResult.stats
            // Reports the processed share as a float, e.g. 45 processed of 60 total sends 0.75.
            if (stats.reportable) {
                viewModel.analytics.invoke(
                    AnalyticsEvent.ReelExported(stats.processed.toFloat() / stats.total)
                )
            }
            val file = exportResult.file
            val uri = viewModel.fileProvider.toContentUri(file)
            val shareResult = viewModel.shareManager.share(
                ShareableContent(uri, mimeTypeOf(exportConfig), true, file)
            )
            val sharedUri = shareResult.getOrNull()?.uri
            // A Right result without a uri counts as a failed share.
            if (shareResult !is Right || sharedUri == null) {
                AppLog.warn("Failed to share file: $uri", tag = "ReelExportVM")
                viewModel.setPreviewState(ActionDispatcher)
                collector(BuildTemplatesState)
                return
            }
            viewModel.setPreviewState(ExportedState)
            collector(ShareResult(sharedUri))
        }

        is ExportError -> {
            AppLog.error("Export failed", "ReelExportVM", exportResult.cause)
            viewModel.setPreviewState(ActionDispatcher)
            collector(BuildTemplatesState)
        }
    }
}
