/*
 * Turns media scanner callbacks into channel messages, so coroutines can wait for the connection
 * and for each scan result.
 */
package app.media8

import android.media.MediaScannerConnection
import android.net.Uri
import app.result2.Failure
import app.result2.ReadResult
import app.result2.Success
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.trySendBlocking
import net.UriUtils

internal class MediaScanCallback(
    val pathChannel: Channel<ReadResult>,
    val connectedChannel: Channel<Unit>
) : MediaScannerConnection.MediaScannerConnectionClient {
    override fun onMediaScannerConnected() {
        connectedChannel.trySendBlocking(Unit)
    }

    override fun onScanCompleted(path: String, uri: Uri?) {
        // A null uri means the scan failed, so Failure keeps only the path; otherwise the uri is
        // converted with UriUtils before it is wrapped in Success.
        val result = uri?.let { Success(path, UriUtils.toPublicUri(it)) } ?: Failure(path)
        pathChannel.trySendBlocking(result)
    }
}
