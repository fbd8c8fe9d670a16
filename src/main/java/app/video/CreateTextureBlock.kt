/*
 * Creates a GL texture sized to the given extent and a framebuffer with that texture attached, and
 * may clear it. Both handles go back through the two Ref parameters rather than a return value.
 * The texture is bound, set up with the default pixel store, given storage and unbound before any
 * framebuffer work starts.
 */
package app.video

import android.opengl.GLES20.glGenFramebuffers
import android.opengl.GLES20.glGenTextures
import app.texture.FramebufferImageAssetConfig
import assets.Extent
import assets.PixelFormat
import app.egl.fence.EglFences
import app.gl.GlFormats
import app.gl.Texture
import app.exitdialog.mapStateToIndex
import app.flow11.attachTextureToFramebuffer
import app.flow11.bindFramebuffer
import app.flow11.clearColorBuffer
import app.flow11.setClearColor
import app.flow11.unbindFramebuffer
import kotlin.jvm.internal.Ref

internal suspend fun createTextureBlock(
    textureRef: Ref.ObjectRef<Texture>,
    extent: Extent,
    format: PixelFormat,
    framebufferRef: Ref.IntRef,
    imageState: FramebufferImageAssetConfig,
) {
val tex = run {
val texHandles = IntArray(1)
glGenTextures(1, texHandles, 0)
Texture(texHandles.first(), 0)
}
// The handle is written to the caller's Ref before any setup, so the caller holds it even if a
// later GL step throws.
textureRef.element = tex
tex.bind(-1)
textureRef.element.setParameters(GlFormats.DEFAULT_PIXEL_STORE)
textureRef.element.uploadTexture(extent.width, extent.height, mapStateToIndex(format))
textureRef.element.unbind()
// Generate FBO
val fboHandles = intArrayOf(1)
glGenFramebuffers(1, fboHandles, 0)
framebufferRef.element = fboHandles.first()
// Bind FBO, attach texture, clear, unbind
bindFramebuffer(framebufferRef.element)
attachTextureToFramebuffer(framebufferRef.element, textureRef.element)
val clearColor = imageState.clearColor
// When the config has no clear color, both the clear-color call and the buffer clear are skipped.
if (clearColor != null) {
setClearColor(clearColor)
clearColorBuffer()
}
unbindFramebuffer()
// Issued last, after the framebuffer is unbound, so it follows the upload and the optional clear.
EglFences.awaitFence()
}
