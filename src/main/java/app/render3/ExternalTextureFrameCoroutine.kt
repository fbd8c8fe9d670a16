/*
 * Renders the latest SurfaceTexture image into the viewport texture through an offscreen
 * framebuffer, and returns the status of waiting on a fence placed after the draw. First the image
 * and its transform matrix are latched under one fence. Then the framebuffer named by the
 * pipeline's backgroundResId is bound to the viewport texture, cleared and drawn into with the
 * pipeline's GL resources, and a second fence is awaited. GlRendererSetupCoroutine must have run
 * first, because it creates the program, buffers and framebuffer name used here. The display is
 * taken from the current EGL context.
 */
package app.render3

import android.opengl.EGL14
import android.opengl.GLES20
import androidx.opengl.EGLExt
import app.datatypes.Color2
import app.egl.fence.EglNativeFence
import app.egl.fence.FallbackFence
import app.egl.fence.FenceStatus
import app.egl.fence.awaitSync
import app.flow11.attachTextureToFramebuffer
import app.flow11.bindFramebuffer
import app.flow11.clearColorBuffer
import app.flow11.setClearColor
import app.flow11.setViewport
import app.flow11.unbindFramebuffer
import app.gl.Texture
import app.barcode.BarcodeWriterBase
import gl.GlConstants
import video.texture.ExternalTexture

class ExternalTextureFrameCoroutine(
    private val surfaceTexture: ExternalTexture,
    private val pipeline: BackgroundTintHelper,
    private val viewport: Texture
) {

    suspend operator fun invoke(): FenceStatus {
        // 0x3144 = EGL_SYNC_NATIVE_FENCE_ANDROID
        val sync = EGLExt.eglCreateSyncKHR(EGL14.eglGetCurrentDisplay(), 0x3144, null)
        // When no sync object is created, FallbackFence stands in, so awaitSync is reached either
        // way.
        val syncFence = if (sync != null) EglNativeFence(sync) else null

        (syncFence ?: FallbackFence).use {
            surfaceTexture.surfaceTexture.updateTexImage()
            // The matrix is read into the pipeline's scratch array and then copied into
            // pipeline.matrix, which the draw below receives.
            surfaceTexture.surfaceTexture.getTransformMatrix(pipeline.matrixValues)
            pipeline.matrix.set(pipeline.matrixValues)

            it.awaitSync()
        }

        bindFramebuffer(pipeline.backgroundResId)
        attachTextureToFramebuffer(pipeline.backgroundResId, viewport)

        // The viewport matches the target texture, so a 1080×1920 texture gives (0, 0, 1080,
        // 1920).
        setViewport(intArrayOf(0, 0, viewport.size.width, viewport.size.height))
        setClearColor(Color2.TRANSPARENT)
        // Clearing to transparent keeps pixels the quad does not cover empty.
        clearColorBuffer()

        val drawableManager = pipeline.videoCompressionInfo
        pipeline.glResources.draw(surfaceTexture.texture, drawableManager.transform, pipeline.matrix)
        val framebuffer = pipeline.backgroundResId
        // Checked before the detach, while the target texture is still attached.
        GlConstants.checkFramebuffer(framebuffer)
        // detach the target texture again
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, BarcodeWriterBase.toFramebufferAttachment(0), GLES20.GL_TEXTURE_2D, 0, 0)
        unbindFramebuffer()

        // A second fence, made after the drawing commands, covers them, separate from the texture update.
        val sync2 = EGLExt.eglCreateSyncKHR(EGL14.eglGetCurrentDisplay(), 0x3144, null)

        val status2 = if (sync2 != null) {
            EglNativeFence(sync2)
        } else {
            null
        }

        // use closes the fence after waiting, and its FenceStatus becomes the result.
        return (status2 ?: FallbackFence).use {
            it.awaitSync()
        }
    }
}
