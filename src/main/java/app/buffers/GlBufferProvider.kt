package app.buffers

import app.reels.ReelsPlugin

/**
 * One shared pool, guarded by this object's monitor.
 */
object GlBufferProvider : PageCache {
    private val pool = BufferPool()

    override fun loadPage(size: Int): ReelsPlugin = synchronized(this) {
        val buffer = pool.allocate(size)
        ReelsPlugin(buffer, buffer) { synchronized(this@GlBufferProvider) { pool.releaseBuffer(it) } }
    }

    fun acquireFloats(count: Int): ReelsPlugin = synchronized(this) {
        // Four bytes per float: 16 floats request 64 bytes.
        val buffer = pool.allocate(count * 4)
        ReelsPlugin(buffer.asFloatBuffer(), buffer) { synchronized(this@GlBufferProvider) { pool.releaseBuffer(it) } }
    }

    fun acquireInts(): ReelsPlugin = synchronized(this) {
        // Room for one int, though a new buffer is still at least 48 bytes.
        val buffer = pool.allocate(4)
        ReelsPlugin(buffer.asIntBuffer(), buffer) { synchronized(this@GlBufferProvider) { pool.releaseBuffer(it) } }
    }

    override fun clear(){
        synchronized(this) {
            pool.clear()
        }

    }
}
