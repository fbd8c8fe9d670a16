/*
 * Packs Vector2 values into float buffers, or uploads int, texture-unit or two-float uniforms, all
 * through one (Any, Any) callable.
 */
package app.gif

import android.opengl.GLES20
import math.Vector2
import math.writeTo
import gl.ActiveTexture
import gl.UniformLocation
import java.nio.FloatBuffer

/**
 * Writes a value into a buffer or sets a GL uniform; [kind] selects which.
 */
class UniformSetter(private val kind: Int) : (Any, Any) -> Unit {
    companion object {
        val matrixSetter = UniformSetter(0)

        val vectorSetter = UniformSetter(1)
    }

    override fun invoke(location: Any, value: Any) {
        // Kinds 0 and 1 both write the Vector2 into the buffer, and 2 and 3 set an int uniform
        // from any Number. Kinds 4 and 5 point a sampler at the texture unit's value, and any
        // other kind uploads one vec2 from the buffer. An argument of the wrong type throws
        // ClassCastException.
        when (kind) {
            0 -> (location as Vector2).writeTo(value as FloatBuffer)
            1 -> (location as Vector2).writeTo(value as FloatBuffer)
            2, 3 -> GLES20.glUniform1i((location as UniformLocation).value, (value as Number).toInt())
            4, 5 -> GLES20.glUniform1i((location as UniformLocation).value, (value as ActiveTexture).value)
            else -> GLES20.glUniform2fv((location as UniformLocation).value, 1, value as FloatBuffer)
        }
    }
}
