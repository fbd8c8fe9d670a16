/*
 * Saves shared media into the device's public image or video collection, returning a public URI
 * for the new entry. A MediaStore record is inserted first, then the media bytes are copied into
 * it from a local file or a content URI, and the media scanner is asked to index it. Any failure
 * along that path is reported, the half-written record is deleted if one was created, and the
 * error is raised through the caller's Raise scope as a ShareException, so invoke only returns
 * normally on success.
 */
package app.share2

import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import arrow.core.raise.Raise
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashRecorder
import errors.ErrorReporter
import app.share.ShareException
import app.share.ShareResult
import app.share.ShareableContent
import app.share.SharedInfo
import uris.UriUtils
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.Date

/**
 * Copies the shared media into the public MediaStore collection; failures are raised as [ShareException].
 */
class SaveToCameraRoll(
    private val handler: ShareHandler,
    private val content: ShareableContent,
    private val completer: Raise<ShareResult>,
) {

    suspend operator fun invoke(): SharedInfo {

        // The extension is the subtype of the MIME type: "video/mp4" gives ".mp4" and "image/jpeg"
        // gives ".jpeg"; a MIME type with no slash yields a name ending in a bare ".".
        val fileName =
            handler.fileNameGenerator.formatter.format(Date()) + "." + content.mimeType.split("/").getOrNull(
                1
            ).orEmpty()

        val newMediaValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, content.mimeType)
            // RELATIVE_PATH exists only from API 29 (Q); older devices get the collection's
            // default location.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val rootFolder = if (content.isVideo) {
                    Environment.DIRECTORY_MOVIES
                } else {
                    Environment.DIRECTORY_PICTURES
                }
                val folderName = rootFolder + File.separator + "Framecraft"
                put(MediaStore.MediaColumns.RELATIVE_PATH, folderName)
            }
        }

        // Holds the created record only while the copy is in progress, so the failure branch knows
        // whether there is a partial entry to delete.
        var insertedUri: Uri? = null
        val savedUri = runCatching {
            val contentResolver = handler.context.contentResolver
            val uri: Uri = if (content.isVideo) {
                contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, newMediaValues)
                    ?: throw IOException("Failed to create new MediaStore record for Video")
            } else {
                contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, newMediaValues)
                    ?: throw IOException("Failed to create new MediaStore record for Image")
            }

            insertedUri = uri

            // A local file, when present, is preferred; otherwise the content URI is read through
            // its share form.
            val inputStream =
                (content.file?.let(::FileInputStream)
                    ?: handler.context.contentResolver?.openInputStream(
                        UriUtils.toShareUri(
                            content.uri
                        )
                    )) ?: throw IOException("Failed to open InputStream")

            // Both streams are closed by use before the media scan runs, so the scanner sees the
            // finished file.
            inputStream.use { input ->
                val outputStream = contentResolver.openOutputStream(uri)
                    ?: throw IOException("Failed to open OutputStream")
                outputStream.use { output ->
                    input.copyTo(output)
                }
            }

            // Cleared once the bytes are written, so a later failure does not delete a complete
            // save.
            insertedUri = null
            val path = uri.path!!
            ShareHandler.scanMediaFile(handler, path, content.mimeType)

            uri
        }.getOrElse {
            // raise returns Nothing, which lets savedUri be typed as a non-null Uri; deletion
            // errors are swallowed so the original exception is the one raised.
            ErrorReporter.report("Failed to save to camera roll", it)
            CrashRecorder.getInstance().recordException(it)
            insertedUri?.let { record ->
                runCatching { handler.context.contentResolver.delete(record, null, null) }
            }
            completer.raise(ShareException(it))
        }

        return SharedInfo(UriUtils.toPublicUri(savedUri))
    }
}
