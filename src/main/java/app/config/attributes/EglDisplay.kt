package app.config.attributes

import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLDisplay
import app.functional.Left
import app.functional.Raised
import app.functional.Right
import errors.ErrorReporter
import surfaces.SurfaceAttributes

/** An initialised EGL display. */
data class EglDisplay(@JvmField val display: EGLDisplay) : ResourceCloser {
    /** A pbuffer surface for [config] on this display, as a resource (destroyed on release). */
    fun createPbufferSurface(config: EglConfig) =
        ErrorReporter.resource<EglSurface>(CreatePbufferSurfaceCoroutine(this, config, SurfaceAttributes(emptyMap()), null))

    /** Terminates the display (a shared EGL context's release). */
    override fun close(): Raised<Unit> =
        if (EGL14.eglTerminate(display)) Right(Unit) else Left(Status2(EGL14.eglGetError(), "Release EGLDisplay"))

    companion object {
        /** The configs of [display] that match [attributes], in EGL's order of preference. */
        @JvmStatic
        fun chooseConfigs(display: EglDisplay, attributes: EglConfigAttributes): List<EglConfig> {
            val attribList = attributes.toAttribArray()
            val count = IntArray(1)
            val configs = arrayOfNulls<EGLConfig>(MAX_CONFIGS)
            if (!EGL14.eglChooseConfig(display.display, attribList, 0, configs, 0, configs.size, count, 0)) {
                return emptyList()
            }
            return configs.take(count[0]).filterNotNull().map { EglConfig(it, display.display) }
        }

        private const val MAX_CONFIGS = 64
    }
}
