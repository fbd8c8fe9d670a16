/*
 * Pools direct byte buffers by capacity: releaseBuffer clears a buffer and queues it under its
 * capacity, allocate reuses the newest one from the smallest fitting capacity, and loadPage hands
 * releaseBuffer back as the return path.
 */
package app.buffers

import app.reels.ReelsPlugin
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.TreeMap

class BufferPool : PageCache {
    private val buckets = TreeMap<Int, ArrayDeque<ByteBuffer>>()

    fun releaseBuffer(buffer: ByteBuffer) {
        buffer.clear()
        val pool = buckets.getOrPut(buffer.capacity()) { ArrayDeque() }
        pool.addLast(buffer)
    }

    override fun loadPage(size: Int): ReelsPlugin {
        val buffer = allocate(size)
        return ReelsPlugin(buffer, buffer, this::releaseBuffer)
    }

    fun allocate(size: Int): ByteBuffer {
        // Only the smallest bucket that fits is checked for a pooled buffer
        val key = buckets.ceilingKey(size)
        if (key != null) {
            val pool = buckets[key]
            val buffer = pool?.removeLastOrNull()
            if (buffer != null) return buffer
        }
        // New buffers are at least 48 bytes, so a 4-byte request gets a 48-byte buffer.
        return ByteBuffer.allocateDirect(maxOf(size, 48)).order(ByteOrder.nativeOrder())
    }

    override fun clear(){
        buckets.clear()
    }

}
