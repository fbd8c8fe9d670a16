/*
 * Exports a template preview into a directory, either as a still WEBP image or as an animated GIF,
 * and returns a file URI for it. Each export uses the given file or <id>.webp or <id>.gif in
 * directory and hands an image or animation description to the export manager. A success becomes a
 * URI tagged with the update time; a failure is logged and gives null.
 */
package app.templates

import android.net.Uri
import app.data.ExportInfo
import app.datatypes.Uri2
import app.export4.DefaultExportManager
import app.logging.Logger2
import app.premium.StepFunction
import app.uri.UriUtils
import com.landetia.android.app.AppCore
import export.AnimationDescription
import export.ExportDescription
import export.AnimationFormat
import export.ExportError
import export.ExportMarker
import export.ExportSuccess
import export.ImageDescription
import export.ImageFormat
import java.io.File
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.job
import kotlinx.coroutines.withContext
import kotlinx.datetime.toJavaInstant

class PreviewExporter(
    val ioDispatcher: CoroutineDispatcher,
    private val directory: File,
    private val exportManager: ExportMarker
) {
    /**
     * Runs resolveFileSuspend on ioDispatcher and returns its result unchanged.
     */
    suspend fun exportPreview(
        exportInfo: ExportInfo,
        replaceExisting: Boolean = false,
        preferredFile: File? = null
    ): Uri2? {
        val uri: Uri2? = withContext(ioDispatcher) {
            resolveFileSuspend(replaceExisting, exportInfo, this@PreviewExporter, preferredFile)
        }
        return uri
    }

    suspend fun exportWebp(
        exportInfo: ExportInfo,
        preferredFile: File? = null
    ): Uri2? {
        // An existing file is kept, because createNewFile only creates the file when it is absent;
        // the file is then passed to the export as its target. Unlike exportGif, this method runs
        // on the caller's dispatcher.
        val previewFile: File = preferredFile ?: File(
            directory,
            "${exportInfo.id}.webp"
        )
        previewFile.createNewFile()
        // This job is a child of the caller's job and is passed to StepFunction; it is cancelled
        // once export returns, or earlier if the caller is cancelled.
        val job = Job(coroutineContext.job)
        val exportSettings = ImageDescription(
            width = exportInfo.resolution.width,
            height = exportInfo.resolution.height,
            format = ImageFormat.WEBP,
            quality = 100,
            atTime = exportInfo.snapshotAt,
            target = previewFile
        )
        // exportManager must be a DefaultExportManager, otherwise this cast throws
        // ClassCastException.
        val notification = (exportManager as DefaultExportManager).export(
            exportSettings,
            StepFunction(exportInfo, this, job, exportSettings, 6) as (AppCore) -> ExportDescription
        )
        job.cancel()

        return when (notification) {
            is ExportSuccess -> Uri.fromFile(notification.file)
                .let(UriUtils::fromAndroidUri)
                .let {
                    // The suffix changes the URI whenever updated changes; for example, updated at
                    // epoch second 42 gives ...?timestamp=42. updated must be non-null, otherwise
                    // !! throws.
                    UriUtils.withSuffix(
                        it,
                        "?timestamp=${exportInfo.updated?.toJavaInstant()?.epochSecond!!}"
                    )
                }

            is ExportError -> {
                Logger2.logError("", "PreviewExporter", notification.exception)
                null
            }
        }
    }

    suspend fun exportGif(
        exportInfo: ExportInfo,
        preferredFile: File? = null
    ): Uri2? {
        // Follows the same steps as exportWebp, except that file creation and export run on
        // ioDispatcher and no extra job is created.
        val uri = withContext(ioDispatcher) {
            val previewFile: File = preferredFile ?: File(
                directory,
                "${exportInfo.id}.gif"
            )
            previewFile.createNewFile()
            val exportSettings = AnimationDescription(
                width = exportInfo.resolution.width,
                height = exportInfo.resolution.height,
                duration = exportInfo.duration,
                target = previewFile
            )
            when (val notification =
                (exportManager as DefaultExportManager).export(
                    exportSettings,
                    DispatchLambda(exportInfo, this, exportSettings, 0) as (AppCore) -> ExportDescription
                )) {
                is ExportSuccess -> Uri.fromFile(notification.file)
                    .let(UriUtils::fromAndroidUri)
                    .let {
                        UriUtils.withSuffix(
                            it,
                            "?timestamp=${exportInfo.updated?.toJavaInstant()?.epochSecond!!}"
                        )
                    }


                is ExportError -> {
                    Logger2.logError("", "PreviewExporter", notification.exception)
                    null
                }
            }
        }
        return uri
    }
}
