/*
 * Writes one uniform value to a GL location, dispatching on the kind fixed at construction. The
 * first argument must be a UniformLocation. The second is an ActiveTexture for kind 0 and for
 * unknown kinds, a FloatBuffer for kinds 3 and 4, and any Number for the rest.
 */
package app.render.material

import android.opengl.GLES20
import gl.ActiveTexture
import gl.UniformLocation
import java.nio.FloatBuffer

/**
 * Writes a uniform value to its location, with the GL call chosen by [kind].
 */
class UniformWriter2(val kind: Int) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> GLES20.glUniform1i((p1 as UniformLocation).value, (p2 as ActiveTexture).value)
            // Accepting Number lets Int, Double or Float values through; each is narrowed to a
            // 32-bit float before upload.
            1 -> GLES20.glUniform1f((p1 as UniformLocation).value, (p2 as Number).toFloat())
            2 -> GLES20.glUniform1f((p1 as UniformLocation).value, (p2 as Number).toFloat())
            // A count of 1 uploads a single vec4, reading four floats from the buffer's current
            // position.
            3 -> GLES20.glUniform4fv((p1 as UniformLocation).value, 1, p2 as FloatBuffer)
            4 -> GLES20.glUniform4fv((p1 as UniformLocation).value, 1, p2 as FloatBuffer)
            5 -> GLES20.glUniform1f((p1 as UniformLocation).value, (p2 as Number).toFloat())
            6 -> GLES20.glUniform1f((p1 as UniformLocation).value, (p2 as Number).toFloat())
            7 -> GLES20.glUniform1f((p1 as UniformLocation).value, (p2 as Number).toFloat())
            8 -> GLES20.glUniform1f((p1 as UniformLocation).value, (p2 as Number).toFloat())
            9 -> GLES20.glUniform1f((p1 as UniformLocation).value, (p2 as Number).toFloat())
            10 -> GLES20.glUniform1f((p1 as UniformLocation).value, (p2 as Number).toFloat())
            11 -> GLES20.glUniform1f((p1 as UniformLocation).value, (p2 as Number).toFloat())
            12 -> GLES20.glUniform1f((p1 as UniformLocation).value, (p2 as Number).toFloat())
            else -> GLES20.glUniform1i((p1 as UniformLocation).value, (p2 as ActiveTexture).value)
        }
    }
}
