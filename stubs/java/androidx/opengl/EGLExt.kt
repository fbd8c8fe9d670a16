// Stand-in for androidx.opengl.EGLExt of androidx.graphics:graphics-core, which no registry here
// serves: the sync-fence calls the app makes, handed on to Android's own EGL15.
package androidx.opengl

import android.opengl.EGL14
import android.opengl.EGL15
import android.opengl.EGLDisplay

object EGLExt {
    const val EGL_SYNC_NATIVE_FENCE_ANDROID = 0x3144
    const val EGL_SYNC_FLUSH_COMMANDS_BIT_KHR = 0x0001

    @JvmStatic
    fun eglCreateSyncKHR(display: EGLDisplay?, type: Int, attributes: IntArray?): EGLSyncKHR? {
        val attribs = (attributes?.map { it.toLong() } ?: emptyList()) + EGL14.EGL_NONE.toLong()
        val sync = EGL15.eglCreateSync(display, type, attribs.toLongArray(), 0) ?: return null
        return if (sync == EGL15.EGL_NO_SYNC) null else EGLSyncKHR(sync)
    }

    @JvmStatic
    fun eglClientWaitSyncKHR(display: EGLDisplay?, sync: EGLSyncKHR, flags: Int, timeoutNanos: Long): Int =
        EGL15.eglClientWaitSync(display, sync.sync, flags, timeoutNanos)

    @JvmStatic
    fun eglDestroySyncKHR(display: EGLDisplay?, sync: EGLSyncKHR): Boolean =
        EGL15.eglDestroySync(display, sync.sync)
}
