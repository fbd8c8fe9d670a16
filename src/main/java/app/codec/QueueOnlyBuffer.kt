/*
 * Input-only wrapper over a caller-supplied ByteBuffer. Queueing records offset, size, time and
 * flags in the public bufferInfo and passes this object to queueCallback, which can read them
 * there.
 */
package app.codec

import android.media.MediaCodec
import android.media.MediaCodec.BufferInfo
import java.nio.ByteBuffer

class QueueOnlyBuffer(
    private val queueCallback: (CodecInput) -> Unit,
    private val buffer: ByteBuffer,
) : CodecInput {

    val bufferInfo = BufferInfo()

    override fun getBuffer(): ByteBuffer = this.buffer

    override fun queueInputBuffer(
        offset: Int,
        size: Int,
        flags: Int,
        presentationTimeUs: Long,
    ) {
        this.bufferInfo.set(
            /* newOffset = */ offset,
            /* newSize = */ size,
            /* newPresentationTimeUs = */ presentationTimeUs, // Presentation time us
            /* newFlags = */ flags // Flags
        )
        this.queueCallback(this)
    }

    override fun signalEndOfStream() {
        // End of stream is an empty queue at offset and time 0 carrying only
        // BUFFER_FLAG_END_OF_STREAM.
        this.queueInputBuffer(0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM, 0)
    }
}
