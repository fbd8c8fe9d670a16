package app.gl

import android.graphics.Bitmap
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.GLUtils
import gl.Dimensions
import gl.TextureParams

/**
 * A GL texture object: its id and its target (0 a 2D texture, 1 an external OES texture).
 */
class Texture(
    val id: Int,
    val target: Int,
) {
    /** The size of the storage the last upload gave the texture. */
    lateinit var size: Dimensions

    val glTarget: Int
        get() = if (target == 1) GLES11Ext.GL_TEXTURE_EXTERNAL_OES else GLES20.GL_TEXTURE_2D

    /**
     * Binds the texture; a slot of 0 or more first makes that texture unit active, -1 keeps the
     * active one.
     */
    fun bind(slot: Int = -1) {
        if (slot >= 0) GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + slot)
        GLES20.glBindTexture(glTarget, id)
    }

    fun unbind() {
        GLES20.glBindTexture(glTarget, 0)
    }

    /**
     * Sets the filters (1 nearest, 2 linear) and the wrap modes (0 repeat, 1 clamp to edge,
     * 2 mirrored repeat) of the bound texture.
     */
    fun setParameters(params: TextureParams) {
        GLES20.glTexParameteri(glTarget, GLES20.GL_TEXTURE_MAG_FILTER, glFilter(params.magFilter))
        GLES20.glTexParameteri(glTarget, GLES20.GL_TEXTURE_MIN_FILTER, glFilter(params.minFilter))
        GLES20.glTexParameteri(glTarget, GLES20.GL_TEXTURE_WRAP_S, glWrap(params.wrapS))
        GLES20.glTexParameteri(glTarget, GLES20.GL_TEXTURE_WRAP_T, glWrap(params.wrapT))
    }

    /**
     * Uploads the bitmap into the bound texture in the app's pixel format.
     */
    fun upload(bitmap: Bitmap, pixelFormat: Int) {
        val format = GlFormats.toGlFormat(pixelFormat)
        GLUtils.texImage2D(glTarget, 0, format, bitmap, 0)
        size = Dimensions(bitmap.width, bitmap.height)
    }

    /**
     * Allocates width x height storage in the app's pixel format, contents undefined.
     */
    fun uploadTexture(width: Int, height: Int, pixelFormat: Int) {
        val format = GlFormats.toGlFormat(pixelFormat)
        GLES20.glTexImage2D(glTarget, 0, format, width, height, 0, format, GLES20.GL_UNSIGNED_BYTE, null)
        size = Dimensions(width, height)
    }

    fun release() {
        GLES20.glDeleteTextures(1, intArrayOf(id), 0)
    }

    override fun equals(other: Any?): Boolean =
        other is Texture && other.id == id && other.target == target

    override fun hashCode(): Int = id * 31 + target

    override fun toString(): String = "Texture(id=$id, target=$target)"

    companion object {
        @JvmStatic
        fun glFilter(filter: Int): Int = if (filter == 1) GLES20.GL_NEAREST else GLES20.GL_LINEAR

        @JvmStatic
        fun glWrap(wrap: Int): Int = when (wrap) {
            0 -> GLES20.GL_REPEAT
            2 -> GLES20.GL_MIRRORED_REPEAT
            else -> GLES20.GL_CLAMP_TO_EDGE
        }
    }
}
