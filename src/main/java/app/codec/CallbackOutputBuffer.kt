/*
 * Wraps a caller-supplied ByteBuffer as both codec input and output, so a stage can run without a
 * MediaCodec. Queueing stores the values in one BufferInfo and passes this object to
 * queueCallback; releasing passes it to releaseCallback. outputBufferInfo returns that same
 * BufferInfo.
 */
package app.codec

import android.media.MediaCodec
import android.media.MediaCodec.BufferInfo
import java.nio.ByteBuffer

class CallbackOutputBuffer(
    private val buffer: ByteBuffer,
    private val queueCallback: (CodecInput) -> Unit,
    private val releaseCallback: (CodecOutput) -> Unit,
) : CodecInput, CodecOutput {

    private val bufferInfo = BufferInfo()

    override fun getBuffer(): ByteBuffer = this.buffer

    override fun queueInputBuffer(
        offset: Int,
        size: Int,
        flags: Int,
        presentationTimeUs: Long,
    ) {
        // BufferInfo.set takes time before flags, the reverse of this method's parameters.
        this.bufferInfo.set(
            /* newOffset = */ offset,
            /* newSize = */ size,
            /*newPresentationTimeUs = */ presentationTimeUs, // Presentation time us
            /* newFlags = */ flags // Flags
        )
        this.queueCallback(this)
    }

    override fun releaseOutputBuffer(render: Boolean) {
        this.releaseCallback(this)
    }

    override fun outputBufferInfo(): BufferInfo = this.bufferInfo

    override fun signalEndOfStream() {
        this.queueInputBuffer(0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM, 0)
    }
}
