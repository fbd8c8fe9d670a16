package app.export4

// DefaultExportManager's animation and video exports, moved here verbatim (README): they wait on
// GifExporter and on the video path (ExportRunner, TrackPipelineBuilder); DefaultExportManager.kt
// keeps the photo export.

import app.export6.ExportFileCreator
import app.util.AppHelpers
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
import kotlin.time.measureTimedValue

internal object DefaultExportManagerRoles {
        when (options) {
                is VideoDescription -> exportTimeline(options, description)
                is AnimationDescription -> exportSegment(options, description)
        }

    private suspend fun exportSegment(
        options: AnimationDescription,
        description: ExportDescription,
    ) = runCatching {
        // Because of the cast to ExportSuccess, any other result is also reported and returned as
        // an ExportError, not only a thrown exception.
        AppHelpers.executeWrapped {
            renderSegment(options, description)
        } as ExportSuccess
    }.getOrElse { ex ->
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
        ErrorReporter.report(ex)
        ExportError(ex)
    }
}
