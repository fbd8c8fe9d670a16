package app.export4

// DefaultExportManager's video export, moved here verbatim (README): it waits on the video path
// (ExportRunner, TrackPipelineBuilder); DefaultExportManager.kt keeps the photo and animation exports.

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
