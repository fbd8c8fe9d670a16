/*
 * Gives each requested format a new frame whose cursor wraps one shared, zero-capacity direct
 * buffer, with zero pts and no flags set.
 */
package app.frame2

import app.buffer.storage.Buffer
import app.reel.buffer.ByteBufferCursor
import media.codec.AvailableBuffer
import media.format.AndroidMediaFormat
import app.reel.buffer.FrameAllocator
import java.nio.ByteBuffer

class DirectBufferFrameFactory : FrameAllocator {

    override fun allocate(format: AndroidMediaFormat): DataFrame {
        val source = ByteBufferCursor(
            Buffer(EMPTY_BUFFER),
            AvailableBuffer.pack(Int.MIN_VALUE, Int.MIN_VALUE)
        )
        return DataFrame(source, format)
    }

    companion object {
        /**
         * Capacity 0, and one instance is shared by every frame this factory allocates.
         */
        val EMPTY_BUFFER: ByteBuffer = ByteBuffer.allocateDirect(0)
    }
}
