/*
 * Renders one frame of the asset offscreen and saves it as a PNG, JPEG or WEBP image. It picks the
 * output file, passes helper objects to execute, and makes an EGL context current. It then runs
 * the renderer's queued work, waits up to 600 ms on a GPU fence and seeks to image.atTime. Next it
 * reads the viewport's pixels back into a bitmap, scales it and compresses it into the file. The
 * GL calls depend on that order, because they all act on whichever context is current.
 */
package app.export4

import android.graphics.Bitmap
import android.opengl.EGL14
import android.opengl.GLES20
import androidx.opengl.EGLExt
import core.scaleBitmapTo
import app.egl.fence.EglNativeFence
import app.egl.fence.FallbackFence
import app.gl.egl.EglCore
import export.ExportDescription
import export.ExportStats
import export.ExportSuccess
import export.ImageDescription
import export.ImageFormat
import java.io.FileOutputStream
import java.nio.ByteBuffer
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlin.time.Duration.Companion.milliseconds
import assets.AssetSource

internal suspend fun AssetSource.exportFrames(
    image: ImageDescription,
    manager: DefaultExportManager,
    description: ExportDescription
): ExportSuccess {
    // With no explicit target, a temp file is created whose extension follows the format, e.g.
    // JPEG gives "jpg".
    val file = image.target ?: manager.tempFilesManager.createTempFile(
        extension = when (image.format) {
            ImageFormat.PNG -> "png"
            ImageFormat.JPEG -> "jpg"
            ImageFormat.WEBP -> "webp"
        }
    )

    execute(FileDeleter(file))
    val renderer =
        FrameRenderer(image, description.app, description.readySignal as CompletableDeferred<() -> Unit>, null)

    execute(AfterPageLoadStepAction(renderer))
    val eglCore =
        EglCore(
            context = description.sharedContext,
            width = image.width,
            height = image.height,
        )

    execute(AfterRenderStepAction(eglCore))
    // This must come before drainAndRun, eglGetCurrentDisplay and every GLES20 call below, since
    // they all use the current context.
    eglCore.makeCurrent()

    renderer.drainAndRun()

    val waitTimeout = 600.milliseconds
    // Marks the end of the queued GPU work. A null result falls back to FallbackFence, so the export
    // continues without waiting.
    val finalSync = EGLExt.eglCreateSyncKHR(
        EGL14.eglGetCurrentDisplay(),
        EGLExt.EGL_SYNC_NATIVE_FENCE_ANDROID,
        null,
    )

    val gpuFence = finalSync?.let(::EglNativeFence) ?: FallbackFence
    // use closes the fence after the wait, whether it is a native fence or FallbackFence.
    gpuFence.use {
        it.clientWait(waitTimeout)
    }

    renderer.seekTime(image.atTime)
    // Each pass swaps, clears the new back buffer to opaque white and seeks again, so the last
    // seek draws into the buffer read back below.
    repeat(3) {
        eglCore.swapBuffers()
        GLES20.glClearColor(1F, 1F, 1F, 1F)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        renderer.seekTime(image.atTime)
    }

    val bitmapHolder = Ref.ObjectRef<Bitmap>()
    val viewport = IntArray(4)
    // Entries 2 and 3 of the viewport are its width and height, so the readback matches the GL
    // drawing area rather than image.width and image.height.
    GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, viewport, 0)

    val width = viewport[2]
    val height = viewport[3]
    // Four bytes per RGBA pixel: for example, 1080 by 1920 needs 8,294,400 bytes.
    val buffer = ByteBuffer.allocateDirect(width * height * 4)
    GLES20.glReadPixels(
        0, 0, width, height,
        GLES20.GL_RGBA,
        GLES20.GL_UNSIGNED_BYTE,
        buffer
    )

    val bitmap =
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

    bitmap.copyPixelsFromBuffer(buffer)
    bitmapHolder.element = bitmap

    // BitmapRecycler gets the holder, not the bitmap, so it sees the scaled bitmap assigned on the
    // next line.
    execute(BitmapRecycler(bitmapHolder))
    bitmapHolder.element = bitmapHolder.element.scaleBitmapTo(description.outputResolution)

    FileOutputStream(file).use { out ->
        val format = when (image.format) {
            ImageFormat.PNG ->
                Bitmap.CompressFormat.PNG

            ImageFormat.JPEG ->
                Bitmap.CompressFormat.JPEG

            ImageFormat.WEBP ->
                Bitmap.CompressFormat.WEBP
        }
        bitmapHolder.element.compress(
            format,
            image.quality,
            out
        )
    }

    return ExportSuccess(image, file, ExportStats(1, 1, false))
}
