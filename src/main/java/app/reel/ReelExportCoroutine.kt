/*
 * Exports a reel to a video file, shares it, and reports the outcome through the collector. It
 * first requests storage write permissions and stops with ProcessingFailedEvent unless all are
 * granted. It then builds the video description from the reel's total duration, size and fps. When
 * audio is enabled, it adds at most one audio track from the template's preview. The export runs
 * on DefaultExportManager with a ContextCreator. On success the file becomes a content URI and is
 * shared, and only a Right share result that has a URI emits ProcessingCompleteEvent. Every other
 * outcome emits ProcessingFailedEvent.
 */
package app.reel

import app.context.StoragePermissions
import events.ExportTimeout
import app.export4.DefaultExportManager
import export.AudioTrackDescription
import export.ExportError
import export.ExportSuccess
import export.VideoDescription
import app.functional.Right
import app.itemsource.ById
import app.itemsource.Full as ForTemplates
import app.logging.AppLog
import app.formats.mimeTypeOf
import app.reel.model.totalDisplayDuration
import app.reel.sink.Sink as StateEmitter
import app.share.ShareableContent
import kotlin.time.Duration

internal suspend fun reelExportCoroutine(
    collector: StateEmitter,
    viewModel: ReelViewModel,
    action: StartProcessing
) {
    // The cast checks only that the result is a Map at runtime, so the key and value types are
    // assumed.
    @Suppress("UNCHECKED_CAST")
    val granted: Map<String, Boolean> =
        viewModel.multiplePermissionsLauncher.launch(StoragePermissions.writeStoragePermissions.toTypedArray()) as Map<String, Boolean>
    // all on an empty map is true, so an empty permission result counts as granted.
    if (!granted.values.all { it }) {
        collector(ProcessingFailedEvent)
        return
    }
    val processingReel = action.reel
    val reelResolution = processingReel.sceneConfig.size
    // The renderer draws at the reel's own size: adjustedResolution(size, 4), defined in no file, is not applied.
    val exportResolution = reelResolution
    val exportConfig = VideoDescription(
        processingReel.totalDisplayDuration,
        reelResolution.width,
        reelResolution.height,
        processingReel.sceneConfig.fps
    )

    // The audio track comes from the preview of the reel's template, when audio is enabled
    val audioTracks = if (viewModel.reelsConfigRepository.isAudioEnabled()) {
        val template = viewModel.reelTemplatesRepository
            .getReelsForFilter(ById(listOf(processingReel.baseTemplateId)))
            .firstOrNull()
        // No matching template, or no preview for it, means the export has no audio rather than
        // failing.
        if (template == null) {
            emptyList()
        } else {
            val previewUri = viewModel.reelsPreviewRepository
                .loadTemplates(ForTemplates(listOf(template)))
                .values
                .firstOrNull()
            previewUri?.let {
                val duration = processingReel.totalDisplayDuration
                // The track covers the whole reel. For a 15 s reel, the duration is 15 s and the
                // range is 0..15 s.
                listOf(AudioTrackDescription(it.value, duration, Duration.ZERO..duration))
            } ?: emptyList()
        }
    } else {
        emptyList()
    }

    // The cast throws ClassCastException if exportManager is any other ExportMarker
    // implementation.
    val exportResult = (viewModel.exportManager as DefaultExportManager).export(
        exportConfig,
        ContextCreator(viewModel, processingReel, exportResolution, audioTracks)
    )

    when (exportResult) {
        is ExportSuccess -> {
            val stats = exportResult.exportStats
            // A timed-out export still produces a file, and the event records the fraction
            // rendered. For example, 90 of 300 frames gives 0.3.
            if (stats.finishedWithTimeout) {
                viewModel.analytics.track(
                    ExportTimeout(stats.processedFrames.toFloat() / stats.totalFrames)
                )
            }
            val file = exportResult.file
            val uri = viewModel.fileProvider.toContentUri(file)
            val shareResult = viewModel.shareManager.shareMedia(
                ShareableContent(uri.toString(), mimeTypeOf(exportConfig), true, file)
            )
            // getOrNull gives null for a failed share, so both a Left and a Right without a URI
            // fall into this branch.
            val sharedUri = shareResult.getOrNull()?.uri
            if (shareResult !is Right<*> || sharedUri == null) {
                AppLog.warn("Failed to share file: $uri", tag = "ReelExportVM")
                collector(ProcessingFailedEvent)
                return
            }
            collector(ProcessingCompleteEvent(sharedUri))
        }

        is ExportError -> {
            // The exception is only logged; the collector just receives ProcessingFailedEvent.
            AppLog.error("Export failed", "ReelExportVM", exportResult.exception)
            collector(ProcessingFailedEvent)
        }
    }
}
