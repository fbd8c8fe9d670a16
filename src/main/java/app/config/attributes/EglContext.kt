package app.config.attributes

import android.opengl.EGL14
import android.opengl.EGLContext
import app.analytics3.extractRaisedValue
import app.errors.ErrorReporter
import app.functional.Left
import app.functional.Raised as Result
import app.functional.Right
import effect2.Releasable
import java.util.concurrent.CancellationException
import surfaces.SurfaceAttributes

/** An EGL context made on [display] with [config] (CreateContextCoroutine). */
data class EglContext(val display: EglDisplay, @JvmField val context: EGLContext, val config: EglConfig) : ResourceCloser {
    /** Destroys the context (a shared EGL context's release). */
    override fun close(): Result<Unit> =
        if (EGL14.eglDestroyContext(display.display, context)) Right(Unit) else Left(Status2(EGL14.eglGetError(), "Release EGLContext"))

    /** A window surface on [window] (a TextureView's SurfaceTexture or a SurfaceView's holder) for this context's config, as a resource. */
    fun createContextFlow(window: Any) =
        ErrorReporter.resource<EglSurface>(CreateWindowSurfaceCoroutine(window, display, config, SurfaceAttributes(emptyMap()), null))

    /**
     * Makes this context current on the calling thread with [draw] and [read]; a failed call is
     * raised as EGL's error, as EglSurface's calls are.
     */
    fun makeCurrent(draw: EglSurface, read: EglSurface): Result<Unit> = Releasable().let { releasable ->
        try {
            if (!EGL14.eglMakeCurrent(display.display, draw.surface, read.surface, context))
                ErrorReporter.reportEglFailure(releasable, "makeCurrent")
            releasable.release()
            Right(Unit)
        } catch (e: CancellationException) {
            releasable.release()
            Left(e.extractRaisedValue(releasable))
        } catch (t: Throwable) {
            releasable.release()
            ErrorReporter.report(t)
            throw t
        }
    }
}
