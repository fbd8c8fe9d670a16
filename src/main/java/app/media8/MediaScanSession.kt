/*
 * Scans files through an open scanner connection, pairing each scanFile call with the next result
 * the callback sends; close disconnects and cancels the channel.
 */
package app.media8

import android.media.MediaScannerConnection
import app.result2.ReadResult
import app.result2.ScanResultSource
import kotlinx.coroutines.channels.Channel
import logging.Logger2
import java.io.Closeable

class MediaScanSession internal constructor(
    val connection: MediaScannerConnection,
    val channel: Channel<ReadResult>
) : ScanResultSource, Closeable {
    override suspend fun scanFile(path: String, mimeType: String): ReadResult {
        Logger2.log("MediaScanner", { "Scanning $path ($mimeType)" }, 1)
        connection.scanFile(path, mimeType)
        // Takes whichever result arrives next on the shared channel, so callers should await each
        // scan before they start another.
        val result = channel.receive()
        Logger2.log("MediaScanner", { "Scanned: $result" }, 1)
        return result
    }

    override fun close() {
        connection.disconnect()
        channel.cancel()
        Logger2.log("MediaScanner", { "Disconnected from file scan service." }, 1)
    }

    companion object {
        val scanner = MediaScanLauncher()
    }
}
