/*
 * Holds lambdas that pass uniform values to GL in two steps. A writer copies a value into a
 * FloatBuffer, and an uploader then sends that filled buffer to a uniform location. Vector2 values
 * are sent as a single vec2 and ColorValue values as a single vec4. The texture uploader skips the
 * buffer and passes the unit index directly. glUniform calls affect the program currently in use,
 * so the target program must be bound before any uploader runs.
 */
package app.render.material2

import android.opengl.GLES20
import gl.ActiveTexture
import gl.UniformLocation
import math.ColorValue
import math.Vector2
import math.writeTo
import java.nio.FloatBuffer

object UniformUploader {
    // Writes a uniform value into its buffer
    val WRITE_VECTOR2: (Vector2, FloatBuffer) -> Unit =
        { value, buffer ->
            value.writeTo(buffer)
        }
    /**
     * The four ColorValue writers have the same body and differ only in name.
     */
    val WRITE_COLOR_VALUE: (ColorValue, FloatBuffer) -> Unit =
        { value, buffer ->
            value.writeTo(buffer)
        }
    val WRITE_COLOR_VALUE_2: (ColorValue, FloatBuffer) -> Unit =
        { value, buffer ->
            value.writeTo(buffer)
        }
    val WRITE_COLOR_VALUE_3: (ColorValue, FloatBuffer) -> Unit =
        { value, buffer ->
            value.writeTo(buffer)
        }
    val WRITE_COLOR_VALUE_4: (ColorValue, FloatBuffer) -> Unit =
        { value, buffer ->
            value.writeTo(buffer)
        }

    // Uploads a buffer to a uniform location
    val UPLOAD_VECTOR2: (UniformLocation, FloatBuffer) -> Unit =
        { uniformLocation, floatBuffer ->
            GLES20.glUniform2fv(uniformLocation.value, 1, floatBuffer)
        }
    /**
     * With a count of 1, each color uploader sends one vec4, so the buffer must already hold that
     * value's four floats.
     */
    val UPLOAD_COLOR_VALUE: (UniformLocation, FloatBuffer) -> Unit =
        { uniformLocation, floatBuffer ->
            GLES20.glUniform4fv(uniformLocation.value, 1, floatBuffer)
        }
    val UPLOAD_COLOR_VALUE_2: (UniformLocation, FloatBuffer) -> Unit =
        { uniformLocation, floatBuffer ->
            GLES20.glUniform4fv(uniformLocation.value, 1, floatBuffer)
        }
    val UPLOAD_COLOR_VALUE_3: (UniformLocation, FloatBuffer) -> Unit =
        { uniformLocation, floatBuffer ->
            GLES20.glUniform4fv(uniformLocation.value, 1, floatBuffer)
        }
    val UPLOAD_COLOR_VALUE_4: (UniformLocation, FloatBuffer) -> Unit =
        { uniformLocation, floatBuffer ->
            GLES20.glUniform4fv(uniformLocation.value, 1, floatBuffer)
        }
    /**
     * Sets the sampler to a texture unit number; for example, ActiveTexture(0) makes the sampler
     * read unit 0.
     */
    val UPLOAD_ACTIVE_TEXTURE: (UniformLocation, ActiveTexture) -> Unit =
        { uniformLocation, activeTexture ->
            GLES20.glUniform1i(uniformLocation.value, activeTexture.value)
        }
}
