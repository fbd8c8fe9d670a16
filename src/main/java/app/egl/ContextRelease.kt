package app.egl

import android.opengl.EGL14
import arrow.fx.coroutines.ExitCase

/**
 * The last release step a shared EGL context registers (once its framebuffer check passed, so it
 * runs first on release): the releasing thread lets go of its EGL state (eglReleaseThread).
 */
class ContextRelease : suspend (ExitCase) -> Unit {
    override suspend fun invoke(exitCase: ExitCase) {
        EGL14.eglReleaseThread()
    }
}
