package app.codec

import android.media.MediaCodec
import android.media.MediaCodec.BufferInfo
import java.nio.ByteBuffer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Pooled wrapper for one codec output slot, valid from dispatch until releaseOutputBuffer.
 */
internal class CodecOutputBuffer(
    private val scope: CoroutineScope,
    private val pool: BufferPool2<CodecOutputBuffer>,
    var codec: MediaCodec,
    var index: Int,
    info: BufferInfo,
    private val tag: String,
) : CodecOutput {

    internal var buffer: ByteBuffer? = null

    var info: BufferInfo? = info

    private fun requireBuffer() = buffer ?: throw RuntimeException("Buffer is released")

    override fun getBuffer(): ByteBuffer = this.requireBuffer()

    override fun releaseOutputBuffer(render: Boolean) {
        // Buffer and info are both nulled before pooling, so a kept reference fails with "Buffer
        // is released" rather than reading another slot's data.
        scope.launch {
            codec.releaseOutputBuffer(index, render)
            buffer = null
            this@CodecOutputBuffer.info = null
            pool.release(this@CodecOutputBuffer)
        }
    }

    private fun info() = info ?: throw RuntimeException("Buffer is released")

    override fun outputBufferInfo(): BufferInfo = info()
}
