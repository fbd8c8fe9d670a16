/*
 * Downloads trackUrl into the given file and sends progress into scope as Loading fractions
 * through CallbackAdapter kind 0. On success it returns a map holding the URL, and a Left is
 * returned unchanged.
 */
package app.download

import app.functional.Left
import app.functional.Right
import app.functional.Raised as Result
import util.ListUtils
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.channels.ProducerScope

class FileDownloadStep(
    private val decodeOptions: DecodeOptions,
    private val trackUrl: String,
    private val scope: ProducerScope<Any?>
) {
    suspend operator fun invoke(file: File): Result<Any?>  {
        return when (
            val downloadResult = decodeOptions.downloader.download(trackUrl, FileOutputStream(file), CallbackAdapter(scope, 0))
        ) {
            is Right -> {
                // The downloader's own success value is dropped, and only the track URL is passed
                // on.
                Right(ListUtils.mapOf("track_url" to trackUrl));
            }
            is Left -> {
                downloadResult
            }
        }

    }
}
