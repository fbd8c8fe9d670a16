/*
 * Picks one uniform write by a fixed kind: kind 0 writes a color into a float buffer, 1 uploads
 * one vec4 from a buffer, 2 sets an int uniform from an ActiveTexture's value, 3 sets a float, and
 * any other kind sets an int.
 */
package app.render.glyph

import android.opengl.GLES20
import math.ColorValue
import math.writeTo
import gl.ActiveTexture
import gl.UniformLocation
import java.nio.FloatBuffer

// Each kind performs a different uniform write.
class UniformSetter (private val kind: Int) : Function2<Any?, Any?, Unit> {

    override fun invoke(target: Any?, value: Any?) {
        when (kind) {
            0 -> (target as ColorValue).writeTo(value as FloatBuffer)
            1 -> GLES20.glUniform4fv((target as UniformLocation).value, 1, value as FloatBuffer)
            2 -> GLES20.glUniform1i((target as UniformLocation).value, (value as ActiveTexture).value);
            3 -> GLES20.glUniform1f((target as UniformLocation).value, (value as Number).toFloat());
            else -> GLES20.glUniform1i((target as UniformLocation).value, (value as Number).toInt());
        }
    }

    companion object {
        val BUFFER_WRITER: Function2<Any, Any, Unit> = UniformSetter(0)
    }
}
