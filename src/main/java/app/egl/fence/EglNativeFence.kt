/*
 * Wraps an EGL sync object: close destroys it, and clientWait waits on it while flushing pending
 * commands, with the timeout converted to nanoseconds.
 */
package app.egl.fence

import android.opengl.EGL14
import androidx.opengl.EGLExt
import androidx.opengl.EGLSyncKHR
import kotlin.time.Duration

class EglNativeFence(val sync: EGLSyncKHR) : SyncFence {
    override fun close() {
        // Uses whichever display is current at call time, so that display must be the one the sync
        // was created on.
        val display = EGL14.eglGetCurrentDisplay()
        EGLExt.eglDestroySyncKHR(display, sync)
    }

    override fun clientWait(timeout: Duration): Int {
        val display = EGL14.eglGetCurrentDisplay()
        return EGLExt.eglClientWaitSyncKHR(
            display,
            sync,
            EGLExt.EGL_SYNC_FLUSH_COMMANDS_BIT_KHR,
            timeout.inWholeNanoseconds)
    }

    override fun toString(): String {
        return "EGLNativeFenceAndroid"
    }
}
