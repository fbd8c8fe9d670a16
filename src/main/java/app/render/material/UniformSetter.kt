/*
 * Works as a two-argument function that dispatches on a fixed caseIndex. Most cases cast p0 to a
 * UniformLocation and p1 to a value type, issue one GLES20 glUniform call and return its Unit
 * result. Cases 26 and 28 take a ProgramId and a uniform name and build a SizedUniform whose
 * setter is a new UniformSetter for case 25 or 27, so each lookup case is paired with an upload
 * case. GL calls need a current GL context on the calling thread, and an argument of the wrong
 * type fails with ClassCastException before any GL call.
 */
package app.render.material

import android.opengl.GLES20
import app.buffers.GlBufferProvider
import gl.ActiveTexture
import gl.ProgramId
import gl.UniformLocation
import uniform.SizedUniform
import java.nio.FloatBuffer

/**
 * Uploads a uniform value chosen by [caseIndex]; cases 26 and 28 instead look up a uniform
 * in a program and wrap it with a 24-float buffer.
 */
class UniformSetter(val caseIndex: Int) : (Any?, Any?) -> Any {

    /**
     * The marker argument is ignored, so this form builds the same setter as the primary
     * constructor.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(marker: Int, caseIndex: Int) : this(caseIndex)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?, p1: Any?): Any {
        when (caseIndex) {
            // Uploads exactly one vec2, reading two floats from the buffer's current position.
            0 -> {
                val p0 = p0 as UniformLocation
                val p1 = p1 as java.nio.FloatBuffer
                return GLES20.glUniform2fv(p0.value, 1, p1)
            }
            1 -> {
                val p0 = p0 as UniformLocation
                val p1 = p1 as java.nio.FloatBuffer
                return GLES20.glUniform2fv(p0.value, 1, p1)
            }
            // Passes the ActiveTexture's value as the int sampler unit.
            2 -> {
                val p0 = p0 as UniformLocation
                val p1 = p1 as ActiveTexture
                return GLES20.glUniform1i(p0.value, p1.value)
            }
            // Any Number is narrowed with toFloat, so Int or Double arguments also work, and a
            // Double loses precision.
            3 -> {
                val p0 = p0 as UniformLocation
                val p1 = p1 as Number
                return GLES20.glUniform1f(p0.value, p1.toFloat())
            }
            4 -> {
                val p0 = p0 as UniformLocation
                val p1 = p1 as Number
                return GLES20.glUniform1f(p0.value, p1.toFloat())
            }
            5 -> {
                val p0 = p0 as UniformLocation
                val p1 = p1 as java.nio.FloatBuffer
                return GLES20.glUniform4fv(p0.value, 1, p1)
            }
            6 -> {
                val p0 = p0 as UniformLocation
                val p1 = p1 as java.nio.FloatBuffer
                return GLES20.glUniform4fv(p0.value, 1, p1)
            }
            7 -> {
                val p0 = p0 as UniformLocation
                val p1 = p1 as Number
                return GLES20.glUniform1f(p0.value, p1.toFloat())
            }
            8 -> {
                val p0 = p0 as UniformLocation
                val p1 = p1 as Number
                return GLES20.glUniform1f(p0.value, p1.toFloat())
            }
            9 -> {
                val p0 = p0 as UniformLocation
                val p1 = p1 as Number
                return GLES20.glUniform1f(p0.value, p1.toFloat())
            }
            10 -> {
                val p0 = p0 as UniformLocation
                val p1 = p1 as Number
                return GLES20.glUniform1f(p0.value, p1.toFloat())
            }
            11 -> {
                val p0 = p0 as UniformLocation
                val p1 = p1 as Number
                return GLES20.glUniform1f(p0.value, p1.toFloat())
            }
            12 -> {
                val p0 = p0 as UniformLocation
                val p1 = p1 as Number
                return GLES20.glUniform1f(p0.value, p1.toFloat())
            }
            13 -> {
                val p0 = p0 as UniformLocation
                val p1 = p1 as Number
                return GLES20.glUniform1f(p0.value, p1.toFloat())
            }
            14 -> {
                val p0 = p0 as UniformLocation
                val p1 = p1 as Number
                return GLES20.glUniform1f(p0.value, p1.toFloat())
            }
            15 -> {
                val p0 = p0 as UniformLocation
                val p1 = p1 as ActiveTexture
                return GLES20.glUniform1i(p0.value, p1.value)
            }
            // A Boolean goes to a float uniform as 1.0 or 0.0, not through glUniform1i.
            16 -> {
                val p0 = p0 as UniformLocation
                val p1 = p1 as Boolean
                return GLES20.glUniform1f(p0.value, if (p1) 1.0f else 0.0f)
            }
            17 -> {
                val p0 = p0 as UniformLocation
                val p1 = p1 as Number
                return GLES20.glUniform1f(p0.value, p1.toFloat())
            }
            // The Number is truncated by toInt and sent as an int, so 2.7 becomes 2.
            18 -> {
                val p0 = p0 as UniformLocation
                val p1 = p1 as Number
                return GLES20.glUniform1i(p0.value, p1.toInt())
            }
            // The array length is the element count, so a FloatArray of 5 sets five floats
            // starting at array index 0, and an empty array gives a count of 0.
            19 -> {
                val p0 = p0 as UniformLocation
                val p1 = p1 as FloatArray
                return GLES20.glUniform1fv(p0.value, p1.size, p1, 0)
            }
            20 -> {
                val p0 = p0 as UniformLocation
                val p1 = p1 as Number
                return GLES20.glUniform1f(p0.value, p1.toFloat())
            }
            21 -> {
                val p0 = p0 as UniformLocation
                val p1 = p1 as Boolean
                return GLES20.glUniform1f(p0.value, if (p1) 1.0f else 0.0f)
            }
            22 -> {
                val p0 = p0 as UniformLocation
                val p1 = p1 as Number
                return GLES20.glUniform1i(p0.value, p1.toInt())
            }
            23 -> {
                val p0 = p0 as UniformLocation
                val p1 = p1 as FloatArray
                return GLES20.glUniform1fv(p0.value, p1.size, p1, 0)
            }
            24 -> {
                val p0 = p0 as UniformLocation
                val p1 = p1 as Number
                return GLES20.glUniform1f(p0.value, p1.toFloat())
            }
            // The vec4 count is limit / 4, not remaining / 4, so a limit of 24 uploads six vec4s
            // and one to three trailing floats are dropped.
            25 -> {
                val p0 = p0 as UniformLocation
                val p1 = p1 as FloatBuffer
                return GLES20.glUniform4fv(p0.value, p1.limit() / 4, p1)
            }
            26 -> {
                val p0 = p0 as ProgramId
                val p1 = p1 as String
                // glGetUniformLocation returns -1 for a name that is not an active uniform, and GL
                // ignores uploads to -1, so a wrong name silently sets nothing. The 24 floats can
                // hold up to six vec4s for the case 25 setter.
                return SizedUniform(
                    GLES20.glGetUniformLocation(p0.value, p1),
                    p1,
                    GlBufferProvider.acquireFloats(24),
                    UniformWriter.boolWriter,
                    UniformSetter(25)
                )
            }
            27 -> {
                val p0 = p0 as UniformLocation
                val p1 = p1 as FloatBuffer
                return GLES20.glUniform4fv(p0.value, p1.limit() / 4, p1)
            }
            28 -> {
                val p0 = p0 as ProgramId
                val p1 = p1 as String
                // Works like case 26 but pairs floatArrayWriter with the case 27 setter.
                return SizedUniform(
                    GLES20.glGetUniformLocation(p0.value, p1),
                    p1,
                    GlBufferProvider.acquireFloats(24),
                    UniformWriter.floatArrayWriter,
                    UniformSetter(27)
                )
            }
            else -> {
                // Any other index, including negative ones and those above 28, falls back to a
                // single vec2 upload.
                val p0 = p0 as UniformLocation
                val p1 = p1 as java.nio.FloatBuffer
                return GLES20.glUniform2fv(p0.value, 1, p1)
            }
        }
    }
}
