package app.export

import app.reel.sink.Sink
import app.share2.ShareHandler
import export.ExportConfig
import java.io.File

/**
 * Shares an exported file ([ShareRequest]) where the screen's button asked: saved to the gallery, to an
 * Instagram or Facebook story, or through the system's share sheet. The outcome goes back to the screen
 * as [ShareSucceeded] or [ShareFailed] for that target.
 */
internal suspend fun shareExport(
    sink: Sink,
    viewModel: ExportViewModel,
    type: ExportTarget,
    config: ExportConfig,
    file: File,
) = with(viewModel) {
    val shared = exportFile(
        config,
        file,
        when (type) {
            ExportTarget.CameraRoll -> ShareHandler::saveToCameraRoll
            ExportTarget.Instagram -> ShareHandler::shareToInstagramStory
            ExportTarget.Facebook -> ShareHandler::shareToFacebookStory
            ExportTarget.Other -> ShareHandler::shareMedia
        },
    )
    sink(if (shared) ShareSucceeded(type) else ShareFailed(type))
}
