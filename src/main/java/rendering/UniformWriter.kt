/*
 * Selects its behaviour from a kind fixed at construction, then casts both untyped arguments to
 * match that kind. Passing a pair of the wrong types throws ClassCastException at the cast. The
 * companion holds shared kind 0 and kind 1 instances.
 */
package rendering

import android.opengl.GLES20
import gl.ActiveTexture
import gl.UniformLocation
import java.nio.FloatBuffer
import math.Matrix2
import math.VertexWriter

// Kinds 0 and 1 write a matrix into a buffer, 2 sets a texture unit uniform,
// any other kind uploads a 4x4 matrix uniform.
class UniformWriter(private val kind: Int) : ((Any, Any) -> Unit) {
  override fun invoke(location: Any, value: Any) {
    when (kind) {
      0 -> {
        val matrix = location as Matrix2
        val buffer = value as FloatBuffer
        // Writes from the buffer's current position, not from index zero.
        VertexWriter.write(matrix, buffer.position(), buffer)
      }
      1 -> {
        val matrix = location as Matrix2
        val buffer = value as FloatBuffer
        VertexWriter.write(matrix, buffer.position(), buffer)
      }
      // Sends the texture unit's integer value to the uniform location.
      2 -> GLES20.glUniform1i((location as UniformLocation).value, (value as ActiveTexture).value)
      // Uploads one non-transposed matrix, read from the buffer's current position.
      3 -> GLES20.glUniformMatrix4fv((location as UniformLocation).value, 1, false, value as FloatBuffer)
      else -> GLES20.glUniformMatrix4fv((location as UniformLocation).value, 1, false, value as FloatBuffer)
    }
  }

  companion object {
    val VECTOR_WRITER = UniformWriter(0)
    val VECTOR_ALT_WRITER = UniformWriter(1)
  }
}
