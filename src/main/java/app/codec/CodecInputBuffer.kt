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
    @JvmField internal val pool: BufferPool2<CodecInputBuffer>,
    @JvmField var codec: MediaCodec,
    @JvmField var index: Int,
    @JvmField internal val tag: String
) : CodecInput {

    @JvmField internal var buffer: ByteBuffer? = null

    private fun requireBuffer() = buffer ?: throw RuntimeException("Buffer is released")

    override fun getBuffer(): ByteBuffer = this.requireBuffer()

    override fun queueInputBuffer(
        offset: Int,
        size: Int,
        flags: Int,
        presentationTimeUs: Long
    ) {
        // Runs on the codec's handler scope (QueueInputBufferCoroutine): the buffer is cleared, so a
        // stale wrapper throws from getBuffer instead of writing into another slot, and the wrapper
        // is pooled after the codec call.
        scope.launch(block = QueueInputBufferCoroutine(this, offset, size, presentationTimeUs, flags, null) as suspend CoroutineScope.() -> Unit)
    }

    override fun signalEndOfStream() {
        scope.launch(block = SendEndOfStreamCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }
}
