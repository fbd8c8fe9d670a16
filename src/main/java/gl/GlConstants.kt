package gl

import android.opengl.GLES20
import java.nio.Buffer

object GlConstants {
    // Shader data types as (size in bytes, component count)
    val BYTE_SCALAR = ShaderDataType(1, 1)
    val FLOAT_SCALAR = ShaderDataType(4, 1)
    val INT_SCALAR = ShaderDataType(4, 1)
    val UINT_SCALAR = ShaderDataType(4, 1)

    val VEC2_FLOAT = ShaderDataType(8, 2)
    val VEC3_FLOAT = ShaderDataType(12, 3)
    val VEC4_FLOAT = ShaderDataType(16, 4)

    val VEC2_INT = ShaderDataType(8, 2)
    val VEC3_INT = ShaderDataType(12, 3)
    val VEC4_INT = ShaderDataType(16, 4)

    val VEC2_SHORT = ShaderDataType(4, 2)
    val VEC3_SHORT = ShaderDataType(6, 3)
    val VEC4_SHORT = ShaderDataType(8, 4)

    /**
     * A 3×3 float matrix holds 9 floats × 4 bytes = 36 bytes.
     */
    val MAT3_FLOAT = ShaderDataType(36, 9)
    val MAT4_FLOAT = ShaderDataType(64, 16)

    fun ShaderDataType.Companion.checkFloatLayout() {
    }

    fun ShaderDataType.Companion.checkIntLayout() {
    }

    fun ShaderDataType.Companion.checkUIntLayout() {
    }

    /**
     * Unknown format codes fall back to one component.
     */
    fun componentCount(format: Int): Int {
        return when (format) {
            0 -> 1
            1 -> 3
            2 -> 4
            3 -> 1
            4 -> 2
            5 -> 3
            else -> 1
        }
    }

    /**
     * Types 1, 2 and 3 always give 2 components; every other type returns the given default.
     */
    fun componentCount(type: Int, default: Int): Int {
        return when (type) {
            1, 2, 3 -> 2
            else -> default
        }
    }

    /**
     * Valid slots are 0..31; a higher slot throws IllegalStateException.
     */
    fun UInt.checkTextureSlot() {
        check(this < 32u) {
            "Max texture slot index is 31, but requested $this"
        }
    }

    // The GL handles and enums are carried as plain ints; two values of one kind are equal when
    // their ints are.
    @JvmStatic fun hasFlag(a: Int, b: Int): Boolean = a == b

    @JvmStatic fun hasMask(a: Int, b: Int): Boolean = a == b

    @JvmStatic fun hasLevel(a: Int, b: Int): Boolean = a == b

    @JvmStatic fun hasBit(a: Int, b: Int): Boolean = a == b

    @JvmStatic fun matchesValue(a: Int, b: Int): Boolean = a == b

    @JvmStatic fun wrapParamString(value: Int): String = "TextureWrapParam(value=$value)"

    @JvmStatic fun shaderTypeString(value: Int): String = "ShaderType(value=$value)"

    /** The GL shader type of the app's shader type: 0 the vertex stage, 1 the fragment stage. */
    @JvmStatic fun glShaderType(type: Int): Int = if (type == 0) GLES20.GL_VERTEX_SHADER else GLES20.GL_FRAGMENT_SHADER

    @JvmStatic fun framebufferIdString(value: Int): String = "FramebufferId(value=$value)"

    @JvmStatic fun typeString(value: Int): String = "PixelType(value=$value)"

    @JvmStatic fun formatString(value: Int): String = "PixelFormat(value=$value)"

    @JvmStatic fun drawModeString(value: Int): String = "DrawMode(value=$value)"

    /**
     * Throws when the bound framebuffer is not complete; the message names the framebuffer.
     */
    @JvmStatic fun checkFramebuffer(framebuffer: Int) {
        val status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER)
        check(status == GLES20.GL_FRAMEBUFFER_COMPLETE) {
            "Framebuffer ${framebufferIdString(framebuffer)} is incomplete: $status"
        }
    }

    /**
     * Binds the texture and gives it storage of width x height in the pixel format; a null
     * buffer only allocates it. pixelType is the app's pixel type (0 unsigned bytes).
     */
    @JvmStatic fun uploadTexture(
        texture: app.gl.Texture,
        width: Int,
        height: Int,
        format: Int,
        pixelType: Int,
        data: Buffer?,
    ) {
        texture.bind()
        val glFormat = app.gl.GlFormats.toGlFormat(format)
        GLES20.glTexImage2D(
            texture.glTarget, 0, glFormat, width, height, 0, glFormat,
            app.gl.GlFormats.toGlType(pixelType), data,
        )
        texture.size = Dimensions(width, height)
    }

    @JvmStatic fun unbindTexture(texture: app.gl.Texture) {
        GLES20.glBindTexture(texture.glTarget, 0)
    }
}
