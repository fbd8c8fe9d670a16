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
    @JvmField internal val pool: BufferPool2<CodecOutputBuffer>,
    @JvmField var codec: MediaCodec,
    @JvmField var index: Int,
    info: BufferInfo,
    @JvmField internal val tag: String,
) : CodecOutput {

    @JvmField internal var buffer: ByteBuffer? = null

    @JvmField var info: BufferInfo? = info

    private fun requireBuffer() = buffer ?: throw RuntimeException("Buffer is released")

    override fun getBuffer(): ByteBuffer = this.requireBuffer()

    override fun releaseOutputBuffer(render: Boolean) {
        // Buffer and info are both nulled before pooling, so a kept reference fails with "Buffer
        // is released" rather than reading another slot's data (ReleaseOutputBufferCoroutine).
        scope.launch(block = ReleaseOutputBufferCoroutine(this, render, null) as suspend CoroutineScope.() -> Unit)
    }

    private fun info() = info ?: throw RuntimeException("Buffer is released")

    override fun outputBufferInfo(): BufferInfo = info()
}
