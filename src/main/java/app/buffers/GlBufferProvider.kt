/*
 * Shares one BufferPool across callers, with allocate, release and clear each synchronized on this
 * object. Each acquire returns a view of the pooled bytes plus the backing ByteBuffer and release,
 * so the pool gets back the raw buffer.
 */
package app.buffers

import app.reels.ReelsPlugin
import java.nio.ByteBuffer

object GlBufferProvider : PageCache {
    private val pool = BufferPool()

    override fun loadPage(size: Int): ReelsPlugin = synchronized(this) {
        val buffer = pool.allocate(size)
        ReelsPlugin(buffer, buffer, ::release)
    }

    fun acquireFloats(count: Int): ReelsPlugin = synchronized(this) {
        // Four bytes per float, so 10 floats request 40 bytes.
        val buffer = pool.allocate(count * 4)
        ReelsPlugin(buffer.asFloatBuffer(), buffer, ::release)
    }

    fun acquireInts(): ReelsPlugin = synchronized(this) {
        val buffer = pool.allocate(4)
        ReelsPlugin(buffer.asIntBuffer(), buffer, ::release)
    }

    private fun release(buffer: ByteBuffer) = synchronized(this) { pool.releaseBuffer(buffer) }

    override fun clear(){
        synchronized(this) {
            pool.clear()
        }

    }
}
