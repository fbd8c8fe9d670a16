package app.flow11

import android.opengl.GLES20
import app.datatypes.Color2
import app.gl.Texture
import graphics.ColorValue
import androidx.compose.ui.graphics.Color as ComposeColor

/**
 * The model's colour of a packed ARGB value (`Color.argbToColor(0xFF..)`), as the gradient presets
 * and effect defaults call it. The app's Java wraps the result in `new Color2(..)`, the
 * boxing of a value class; here the colour comes boxed.
 */
fun Color2.Companion.argbToColor(argb: Long): Color2 = Color2(ComposeColor(argb))

// The framebuffer steps of drawing into a texture: bind, attach, viewport, clear, unbind.
fun bindFramebuffer(framebuffer: Int) {
    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer)
}

fun unbindFramebuffer() {
    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
}

/**
 * Attaches the texture as the colour attachment of the bound framebuffer (the callers bind
 * [framebuffer] just before).
 */
fun attachTextureToFramebuffer(framebuffer: Int, texture: Texture) {
    GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, texture.glTarget, texture.id, 0)
}

// x, y, width, height
fun setViewport(viewport: IntArray) {
    GLES20.glViewport(viewport[0], viewport[1], viewport[2], viewport[3])
}

fun setClearColor(color: ColorValue) {
    GLES20.glClearColor(color.red, color.green, color.blue, color.alpha)
}

fun clearColorBuffer() {
    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
}
