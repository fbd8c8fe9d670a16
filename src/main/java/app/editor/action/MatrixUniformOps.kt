/*
 * Handles 4x4 matrix uniforms by kind: kinds 0 and 1 write a matrix into a float buffer, and any
 * other kind uploads one matrix from a float buffer to a uniform location.
 */
package app.editor.action

import android.opengl.GLES20
import gl.UniformLocation
import math.Matrix2 as Matrix4
import math.VertexWriter as Matrix4Writer
import java.nio.FloatBuffer

class MatrixUniformOps(val kind: Int) : (Any?, Any?) -> Unit {

    /**
     * The first argument is ignored; only kind is kept.
     */
    constructor(unused: Int, kind: Int) : this(kind)

    override fun invoke(value: Any?, buffer: Any?) {
        when (kind) {
            0 -> {
                val matrix = value as Matrix4
                val target = buffer as FloatBuffer
                // Writing starts at target.position() rather than index 0, so the caller controls
                // where in the buffer the matrix lands.
                Matrix4Writer.write(matrix, target.position(), target)
            }
            1 -> {
                val matrix = value as Matrix4
                val target = buffer as FloatBuffer
                Matrix4Writer.write(matrix, target.position(), target)
            }
            2 -> {
                val location = (value as UniformLocation).value
                val target = buffer as FloatBuffer
                // Uploads one matrix, untransposed as OpenGL ES 2.0 requires, reading from the
                // buffer's current position; the buffer must already sit at the matrix's start.
                GLES20.glUniformMatrix4fv(location, 1, false, target)
            }
            else -> {
                val location = (value as UniformLocation).value
                val target = buffer as FloatBuffer
                GLES20.glUniformMatrix4fv(location, 1, false, target)
            }
        }
    }

    /**
     * Both shared instances write into buffers; neither uploads.
     */
    companion object {
        @JvmField
        val WRITE_MATRIX = MatrixUniformOps(0)

        @JvmField
        val WRITE_MATRIX_COPY = MatrixUniformOps(1)
    }
}
