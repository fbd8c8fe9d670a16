/*
 * Creates an Android native fence sync on the current EGL display and waits on it, either by
 * suspending polls through FenceWaits or by one blocking client wait; each wait closes its fence
 * when done.
 */
package app.egl.fence

import android.opengl.EGL14
import androidx.opengl.EGLExt
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

object EglFences {
    // EGL_SYNC_NATIVE_FENCE_ANDROID
    private const val EGL_SYNC_NATIVE_FENCE_ANDROID = 0x3144

    /**
     * Returns FallbackFence when eglCreateSyncKHR returns null, so callers always get a fence
     * object.
     */
    fun createFence(): SyncFence {
        val display = EGL14.eglGetCurrentDisplay()
        val sync = EGLExt.eglCreateSyncKHR(display, EGL_SYNC_NATIVE_FENCE_ANDROID, null)
        return if (sync != null) {
            EglNativeFence(sync)
        } else {
            FallbackFence
        }
    }

    suspend fun awaitFence(): FenceStatus {
        return awaitFenceTimed(timeout = 200.milliseconds)
    }

    suspend fun awaitFenceTimed(
        timeout: Duration,
    ): FenceStatus {
        return createFence().use { fence ->
            FenceWaits.awaitFenceWithDefaults(fence, timeout)
        }
    }

    /**
     * Blocks the calling thread for up to the timeout and discards the wait result.
     */
    fun waitFence(timeout: Duration): Unit {
        createFence().use { fence ->
            fence.clientWait(timeout)
        }
    }
}
