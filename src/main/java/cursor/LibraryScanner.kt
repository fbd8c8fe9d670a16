/*
 * Builds a suspendable scan step that sends the public music and downloads folder paths, with a
 * wildcard audio MIME type, to a media scan session and then pauses. The target passed in must be
 * a MediaScanSession, or the cast throws.
 */
package cursor

import android.os.Environment
import com.landetia.android.app.AppCore
import app.context.ContextChecker
import kotlinx.coroutines.delay
import app.media8.MediaScanContext
import app.media8.MediaScanSession
import app.result2.ScanResultSource as ScanTarget

class LibraryScanner(
    val context: AppCore,
    val mediaScannerFactory: MediaScanContext,
    val permissionManager: ContextChecker
) : MediaSource {
    /**
     * Both paths are resolved once, when the scanner is constructed, and every run of the returned
     * lambda reuses them.
     */
    private val musicPath =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).absolutePath
    private val downloadsPath =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath
    /**
     * Passed as the MIME type for both folder scans.
     */
    val audioMimeType = "audio/*"

    // Scans the public music and downloads folders for audio, then waits one second.
    fun scanFolders(): suspend (ScanTarget) -> Unit = { target ->
        val session = target as MediaScanSession
        session.scanFile(musicPath, audioMimeType)
        session.scanFile(downloadsPath, audioMimeType)
        delay(1000)
    }
}
