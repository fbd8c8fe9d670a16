/*
 * Opens a media scanner connection, suspends until the connected callback arrives, then hands the
 * connection and its result channel to a session; withScanner closes that session after the
 * action, even when the action throws.
 */
package app.media8

import android.media.MediaScannerConnection
import app.result2.ReadResult
import com.landetia.android.app.AppCore
import cursor.ScanLibraryCoroutine
import kotlinx.coroutines.channels.Channel
import logging.Logger2

class MediaScanLauncher {
    suspend fun connect(core: AppCore): MediaScanSession {
        val connectedChannel = Channel<Unit>(Channel.BUFFERED)
        val pathChannel = Channel<ReadResult>(Channel.BUFFERED)
        val connection =
            MediaScannerConnection(core, MediaScanCallback(pathChannel, connectedChannel))
        connection.connect()
        try {
            connectedChannel.receive()
        } catch (e: Throwable) {
            connection.disconnect()
            pathChannel.close()
            throw e
        }

        Logger2.log("MediaScanner", { "Connected to file scan service." }, 1)
        connectedChannel.cancel()

        return MediaScanSession(connection, pathChannel)
    }

    suspend fun <T> withScanner(core: AppCore, action: ScanLibraryCoroutine<T>): T {
        return connect(core).use { action(it) }
    }
}
