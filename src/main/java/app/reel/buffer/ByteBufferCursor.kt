/*
 * ByteSource that pairs a Buffer with a mutable Long position. Its companion provides a
 * zero-capacity direct buffer and a position marker packed from -1 and -1.
 */
package app.reel.buffer

import app.buffer.storage.Buffer
import media.codec.AvailableBuffer
import java.nio.ByteBuffer

class ByteBufferCursor(
    val buffer: Buffer,
    var position: Long,
) : ByteSource {

    companion object {
        val EMPTY_BUFFER: ByteBuffer = ByteBuffer.allocateDirect(0)
        val INVALID_POSITION: Long = AvailableBuffer.pack(-1, -1)
    }
}
