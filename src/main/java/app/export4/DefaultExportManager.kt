/*
 * Runs one export request and returns its result. It first builds the export description from the
 * app core, then dispatches on the config's type to an image, video or animation render, and logs
 * the elapsed time with the status. Each render runs inside AppHelpers.executeWrapped, whose block
 * has an AssetSource receiver. Any failure other than cancellation is sent to ErrorReporter and
 * returned as an ExportError.
 */
package app.export4

import app.export6.ExportFileCreator
import app.util.AppHelpers
import assets.AssetSource
import com.landetia.android.app.AppCore
import errors.ErrorReporter
import export.AnimationDescription
import export.ExportConfig
import export.ExportDescription
import export.ExportError
import export.ExportMarker
import export.ExportResult
import export.ExportSuccess
import export.ImageDescription
import export.VideoDescription
import logging.Logger2
import kotlin.coroutines.cancellation.CancellationException
import kotlin.time.measureTimedValue

class DefaultExportManager(
    val context: AppCore,
    @JvmField val tempFilesManager: ExportFileCreator,
) : ExportMarker {
    /**
     * createDescription runs before timing starts, so its cost is left out of the logged duration.
     * An exception it throws reaches the caller directly instead of becoming an ExportError.
     */
    suspend fun export(
        options: ExportConfig,
        createDescription: (core: AppCore) -> ExportDescription,
    ): ExportResult {
        val description = createDescription(context)

        // Every branch turns failures other than cancellation into an ExportError, so the log line
        // runs unless the export is cancelled, and render errors are never rethrown from here.
        return measureTimedValue {
            when (options) {
                is ImageDescription -> exportDirect(options, description)
                is VideoDescription -> exportTimeline(options, description)
                is AnimationDescription -> exportSegment(options, description)
            }
        }.also {
            Logger2.log(
                message =
                    "Exported in ${it.duration}" +
                        "\nstatus: ${it.value}" +
                        "\nconfig: $options",
                tag = "DefaultExportManager",
            )
        }.value
    }

    /**
     * The wrapped result is cast to ExportSuccess. Any other result type throws
     * ClassCastException, which the handler below turns into an ExportError like any render
     * failure.
     */
    private suspend fun exportSegment(
        options: AnimationDescription,
        description: ExportDescription,
    ) = runCatching {
        AppHelpers.executeWrapped {
            renderSegment(options, description)
        } as ExportSuccess
    }.getOrElse { ex ->
        if (ex is CancellationException) throw ex
        // Cancellation was rethrown just above so coroutine cancellation keeps propagating, and
        // only real failures are reported and wrapped.
        ErrorReporter.report(ex)
        ExportError(ex)
    }

    private suspend fun exportDirect(
        options: ImageDescription,
        description: ExportDescription,
    ) = runCatching {
        // The image and video paths cast only to ExportResult, so whatever result the render
        // returns is passed through unchanged.
        AppHelpers.executeWrapped {
            renderDirect(options, description)
        } as ExportResult
    }.getOrElse { ex ->
        if (ex is CancellationException) throw ex
        ErrorReporter.report(ex)
        ExportError(ex)
    }

    private suspend fun exportTimeline(
        options: VideoDescription,
        description: ExportDescription,
    ) = runCatching {
        AppHelpers.executeWrapped {
            renderTimeline(options, description)
        } as ExportResult
    }.getOrElse { ex ->
        if (ex is CancellationException) throw ex
        ErrorReporter.report(ex)
        ExportError(ex)
    }

    // Each export's run in its resource scope: the photo's frame, the GIF's frames, the video's pipeline.
    private suspend fun AssetSource.renderDirect(options: ImageDescription, description: ExportDescription) =
        exportFrames(options, this@DefaultExportManager, description)

    /**
     * A new GifExporter is built on each call and run against this asset source. The video path
     * does the same with ExportRunner.
     */
    private suspend fun AssetSource.renderSegment(options: AnimationDescription, description: ExportDescription) =
        GifExporter(options, this@DefaultExportManager, description).run(this)

    private suspend fun AssetSource.renderTimeline(options: VideoDescription, description: ExportDescription) =
        ExportRunner(options, this@DefaultExportManager, description).invoke(this)
}
