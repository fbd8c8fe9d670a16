/*
 * Single function object that either writes a math value into a FloatBuffer or uploads a buffer or
 * number to a GL uniform location. The integer id fixed at construction chooses the job. Arguments
 * arrive as Any and are cast per id, so a mismatched pair throws ClassCastException.
 */
package render.rect

import math.ColorValue
import math.Vector2
import math.writeTo
import android.opengl.GLES20
import gl.UniformLocation
import java.nio.FloatBuffer

class UniformSetter(
    private val _id: Int
) : (Any, Any) -> Unit {
    override fun invoke(p1: Any, p2: Any) {
        // Ids 0 and 1 both write a color, 2 writes a Vector2, 3 and 4 both upload one vec4, 5
        // uploads one vec2, and any other id sets a single float.
        when (this._id) {
            0 -> {
                val value = p1 as ColorValue
                val buffer = p2 as FloatBuffer
                value.writeTo(buffer)
            }

            1 -> {
                val value = p1 as ColorValue
                val buffer = p2 as FloatBuffer
                value.writeTo(buffer)
            }

            2 -> {
                val value: Vector2 = p1 as Vector2
                val buffer: FloatBuffer = p2 as FloatBuffer
                value.writeTo(buffer)
            }

            3 -> {
                GLES20.glUniform4fv((p1 as UniformLocation).value, 1, p2 as FloatBuffer)
            }

            4 -> {
                GLES20.glUniform4fv((p1 as UniformLocation).value, 1, p2 as FloatBuffer)
            }

            5 -> {
                GLES20.glUniform2fv((p1 as UniformLocation).value, 1, p2 as FloatBuffer)
            }

            else -> {
                GLES20.glUniform1f((p1 as UniformLocation).value, (p2 as Number).toFloat())
            }
        }
    }

    companion object {
        val VEC4_WRITER: UniformSetter = UniformSetter(0)

        val COLOR_WRITER: UniformSetter = UniformSetter(1)

        val CUSTOM_WRITER: UniformSetter = UniformSetter(2)
    }
}
