package camera

import app.datatypes.Uri2
import app.export6.ExportFileCreator
import app.export6.FileUriResolver
import app.result.PermissionLauncher
import app.share2.ShareHandler

/**
 * Takes a photo for the media picker: the camera app (the TakePicture launcher) writes it to a new
 * file of the app's, which the media scanner then indexes so the gallery lists it.
 */
class CameraCapture(
    private val fileCreator: ExportFileCreator,
    private val uriResolver: FileUriResolver,
    private val takePictureLauncher: PermissionLauncher,
    private val shareHandler: ShareHandler,
) {
    /** The photo's uri, or null when no photo was taken. */
    suspend fun takePicture(): Uri2? {
        val file = fileCreator.createTempFile("jpg")
        val uri = uriResolver.toContentUri(file)
        if (takePictureLauncher.launch(uri) != true) return null
        ShareHandler.scanMediaFile(shareHandler, file.path, "image/jpeg")
        return Uri2(uri.toString())
    }
}
