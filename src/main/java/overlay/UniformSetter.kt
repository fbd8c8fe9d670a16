/*
 * Gathers GL uniform helpers: copy-with-replacement ops for layers and media items, a packer that
 * writes colors into a float buffer, and setters that push ints, floats, float arrays and vec4
 * buffers to a uniform location. uniformFactory looks up a location and takes a buffer from
 * GlBufferProvider, then hands both to SizedUniform along with the packer and the vec4 setter.
 */
package overlay

import android.opengl.GLES20
import app.buffers.GlBufferProvider
import app.datatypes.Layer
import app.datatypes.MediaItem
import app.media13.MediaType
import gl.ActiveTexture
import gl.ProgramId
import gl.UniformLocation
import math.ColorValue
import math.a
import math.b
import math.g
import math.r
import uniform.SizedUniform
import java.nio.FloatBuffer

object UniformSetter {
    val layerOp: (Layer, MediaItem) -> Layer = { layer, mediaItem -> layer.copy(mediaItem = mediaItem) }
    val mediaTypeOp: (MediaItem, MediaType) -> MediaItem = { mediaItem, mediaType ->
        mediaItem.copy(type = mediaType)
    }
    /**
     * Writes four floats per color in r, g, b, a order, then flips the buffer so its limit marks
     * the written floats; two colors give a limit of 8.
     */
    val bufferFillOp: (Array<ColorValue>, FloatBuffer) -> Unit = { cur, buf ->
        cur.forEach {
            buf.put(it.r)
                .put(it.g)
                .put(it.b)
                .put(it.a)
        }
        buf.flip()
    }
    /**
     * Passes the ActiveTexture value as a single integer uniform.
     */
    val textureUnitOp: (UniformLocation, ActiveTexture) -> Unit = { location, texture ->
        GLES20.glUniform1i(location.value, texture.value)
    }
    val intOp: (UniformLocation, Int) -> Unit = { location, value ->
        GLES20.glUniform1i(location.value, value)
    }
    val floatOp: (UniformLocation, Float) -> Unit = { location, value ->
        GLES20.glUniform1f(location.value, value)
    }
    /**
     * Uploads the whole array from offset 0 as value.size floats.
     */
    val floatArrayOp: (UniformLocation, FloatArray) -> Unit = { location, value ->
        GLES20.glUniform1fv(location.value, value.size, value, 0)
    }
    /**
     * Counts limit / 4 vec4s, so it relies on the buffer being flipped first; 6 colors (24 floats)
     * upload 6 vectors.
     */
    val vec4BufferOp: (UniformLocation, FloatBuffer) -> Unit = { location, value ->
        GLES20.glUniform4fv(location.value, value.limit() / 4, value)
    }

    // Looks up a vec4-array uniform backed by a 24-float buffer.
    val uniformFactory = { program: ProgramId, name: String ->
        val location = GLES20.glGetUniformLocation(program.value, name)
        val buffer = GlBufferProvider.acquireFloats(24)
        SizedUniform(location, name, buffer, bufferFillOp, vec4BufferOp)
    }
}
