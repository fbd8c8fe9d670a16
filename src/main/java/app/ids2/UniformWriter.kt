/*
 * Packs values into float buffers and uploads them to OpenGL ES 2.0 uniforms. A single mode
 * integer picks both the casts and the action, so callers pass untyped pairs.
 */
package app.ids2

import math.ColorValue
import math.Vector2
import math.writeTo
import android.opengl.GLES20
import gl.UniformLocation
import java.nio.FloatBuffer

/**
 * Modes 0 to 2 copy a value into a buffer; the other modes upload a value
 * to a uniform location.
 */
class UniformWriter(private val mode: Int) : (Any, Any) -> Unit {
   /**
    * Both arguments are cast according to mode, so a wrong pairing throws ClassCastException. The
    * GLES20 branches must run on a thread with a current GL context.
    */
   override fun invoke(first: Any, second: Any) {
      when (mode) {
         0 -> (first as Vector2).writeTo(second as FloatBuffer)
         1 -> (first as ColorValue).writeTo(second as FloatBuffer)
         // Mode 2 behaves the same as mode 0.
         2 -> (first as Vector2).writeTo(second as FloatBuffer)
         3 -> GLES20.glUniform2fv((first as UniformLocation).value, 1, second as FloatBuffer)
         4 -> GLES20.glUniform4fv((first as UniformLocation).value, 1, second as FloatBuffer)
         // Modes 5 and 6 accept any Number; an Int 2 is uploaded as 2.0f.
         5 -> GLES20.glUniform1f((first as UniformLocation).value, (second as Number).toFloat())
         6 -> GLES20.glUniform1f((first as UniformLocation).value, (second as Number).toFloat())
         else -> GLES20.glUniform2fv((first as UniformLocation).value, 1, second as FloatBuffer)
      }
   }

   companion object {
      /**
       * The companion covers only the buffer-copy modes. Every other mode, including negatives,
       * falls to the else branch, which acts like mode 3.
       */
      val VEC2_WRITER: UniformWriter = UniformWriter(0)

      val VEC4_WRITER: UniformWriter = UniformWriter(1)

      val VEC2_WRITER_COPY: UniformWriter = UniformWriter(2)
   }
}
