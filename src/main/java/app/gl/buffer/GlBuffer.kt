package app.gl.buffer

import android.opengl.GLES20

/**
 * Plain holder. Creating one makes no GL calls and allocates no storage; bind, unbind and delete
 * need a current GL context.
 */
class GlBuffer (
    val id: Int,
    val target: Int,
    val usage: Int,
    val size: Int,
) {
    fun bind() = GLES20.glBindBuffer(target, id)

    fun unbind() = GLES20.glBindBuffer(target, 0)

    /** Gives the bound buffer new, empty storage of [size] bytes, with its usage. */
    fun resize(size: Int) = GLES20.glBufferData(target, size, null, usage)

    fun delete() = GLES20.glDeleteBuffers(1, intArrayOf(id), 0)
}
