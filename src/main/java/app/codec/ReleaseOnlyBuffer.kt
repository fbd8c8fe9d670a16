/*
 * Output-only wrapper over a caller-supplied ByteBuffer and BufferInfo; releasing passes this
 * object to releaseCallback whatever render is, and nothing else happens.
 */
package app.codec

import android.media.MediaCodec.BufferInfo
import java.nio.ByteBuffer

class ReleaseOnlyBuffer(
    private val releaseCallback: (CodecOutput) -> Unit,
    private val buffer: ByteBuffer,
    val bufferInfo: BufferInfo
) : CodecOutput {

    override fun getBuffer(): ByteBuffer = this.buffer

    override fun releaseOutputBuffer(render: Boolean) {
        this.releaseCallback(this)
    }

    override fun outputBufferInfo(): BufferInfo = this.bufferInfo
}
