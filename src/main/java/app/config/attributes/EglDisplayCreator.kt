package app.config.attributes

import android.opengl.EGL14
import effect2.ResultSink
import errors.ErrorReporter

/**
 * The EGL create step for a display (the first resource of a shared EGL context): the display
 * [displayId] names, initialised. No such display is raised as [DisplayInit]; a failed
 * initialisation as EGL's error.
 */
class EglDisplayCreator(private val displayId: Int) : suspend (ResultSink<Any?>) -> EglDisplay {
    override suspend fun invoke(sink: ResultSink<Any?>): EglDisplay {
        val display = EGL14.eglGetDisplay(displayId)
        if (display == null || display == EGL14.EGL_NO_DISPLAY) sink.raise(DisplayInit.INSTANCE)
        val version = IntArray(2)
        if (!EGL14.eglInitialize(display, version, 0, version, 1)) ErrorReporter.reportEglFailure(sink, "Initialize display")
        return EglDisplay(display)
    }
}
