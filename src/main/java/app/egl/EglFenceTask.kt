/*
 * Makes the EGL context current on the surface, waits on a fence, then checks the bound
 * framebuffer. An incomplete framebuffer is logged and completes the result with false; otherwise
 * the result completes with true and the queued tasks run.
 */
package app.egl

import app.logging.Logger2
import android.opengl.EGL14
import android.opengl.GLES20
import app.codec.BufferStatusMessage
import app.config.attributes.EglContext
import app.config.attributes.EglSurface
import app.egl.fence.EglFences
import app.sync2.ContextBundle
import kotlinx.coroutines.CompletableDeferred
import mm.n_2

class EglFenceTask(
    private val renderer: EglContext,
    private val surface: EglSurface,
    private val result: CompletableDeferred<Boolean>,
    private val queue: ContextBundle
) {
    suspend fun run() {
        renderer.makeCurrent(surface, surface)
        val fenceSuccess = EglFences.awaitFence()
        val status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER)
        if (status != GLES20.GL_FRAMEBUFFER_COMPLETE) {
            Logger2.logMessage(null, n_2(5), 3)
            result.complete(false)
            return
        }
        // The deferred resolves before the queued tasks run, so awaiters do not wait for them.
        result.complete(true)
        val iterator = queue.tasks.iterator()
        while (iterator.hasNext()) {
            val task = iterator.next()
            // A pending EGL error is only logged; the task still runs.
            val err = EGL14.eglGetError()
            if (err != EGL14.EGL_SUCCESS) {
                Logger2.logMessage(
                    "SharedEGLContextManagerImpl",
                    BufferStatusMessage(err, 6),
                    1
                )
            }
            task.run()
        }
    }
}
