/*
 * Creates and deletes GL buffer names wrapped in GlBuffer holders. None of these calls allocate
 * storage, so callers bind and resize afterwards. Every call needs a current GL context.
 */
package app.gl.buffer

import android.opengl.GLES20

object GlBuffers {

    /**
     * Usage is always static draw here, and size is only recorded.
     */
    fun createBuffer(target: Int, size: Int): GlBuffer {
        val currentBuffer = IntArray(1)
        GLES20.glGenBuffers(1, currentBuffer, 0);
        val usage = GLES20.GL_STATIC_DRAW
        return GlBuffer(currentBuffer[0], target, usage, size)
    }

    fun createBuffers(target: Int, usage: Int, size: Int): ArrayList<GlBuffer> {
        // count is fixed, so the returned list always holds exactly one buffer.
        val count = 1
        val buffers = IntArray(count)
        GLES20.glGenBuffers(count, buffers, 0);
        val glBuffers = ArrayList<GlBuffer>(count)
        for (index in 0 until count) {
            glBuffers.add(GlBuffer(buffers[index], target, usage, size))
        }
        return glBuffers
    }

    fun createVertexBuffer(): GlBuffer {
        val size = 64;
        val usage = GLES20.GL_STATIC_DRAW
        return createBuffers(GLES20.GL_ARRAY_BUFFER, usage, size).first()
    }

    /**
     * Gathers the ids and deletes them all in one call; an empty list deletes nothing.
     */
    fun deleteBuffers(glBuffers: ArrayList<GlBuffer>) {
        val count = glBuffers.size
        val buffers = IntArray(count)
        for (index in 0 until count) {
            buffers[index] = glBuffers[index].id
        }
        GLES20.glDeleteBuffers(count, buffers, 0);
    }
}
