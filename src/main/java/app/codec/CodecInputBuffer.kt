package app.codec

import android.media.MediaCodec
import java.nio.ByteBuffer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Pooled wrapper for one codec input slot. Codec and index are rewritten on each reuse, so no
 * reference may be kept after queueing or end of stream.
 */
internal class CodecInputBuffer(
    private val scope: CoroutineScope,
    private val pool: BufferPool2<CodecInputBuffer>,
    var codec: MediaCodec,
    var index: Int,
    private val tag: String
) : CodecInput {

    internal var buffer: ByteBuffer? = null

    private fun requireBuffer() = buffer ?: throw RuntimeException("Buffer is released")

    override fun getBuffer(): ByteBuffer = this.requireBuffer()

    override fun queueInputBuffer(
        offset: Int,
        size: Int,
        flags: Int,
        presentationTimeUs: Long
    ) {
        // Runs on the codec's handler scope. The buffer is cleared and the wrapper pooled only
        // after the codec call.
        scope.launch {
            codec.queueInputBuffer(index, offset, size, presentationTimeUs, flags)
            // Cleared so a stale wrapper throws from getBuffer instead of writing into another
            // slot.
            buffer = null
            pool.release(this@CodecInputBuffer)
        }
    }

    override fun signalEndOfStream() {
        scope.launch {
            codec.queueInputBuffer(index, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
            buffer = null
            pool.release(this@CodecInputBuffer)
        }
    }
}
