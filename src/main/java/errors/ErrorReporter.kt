package errors

import app.logging.Logger2
import app.geometry.LayoutConstants
import app.range.ClosedFloatRange
import app.service.ServiceStarted
import app.service.ServiceStopped
import app.work.RequestSource
import android.opengl.EGL14
import app.config.attributes.Status2
import arrow.core.nonFatalOrThrow
import app.config.attributes.CloseResourceCoroutine
import app.config.attributes.catchingSuspend
import arrow.core.Either
import arrow.fx.coroutines.Resource
import effect2.Releasable
import effect2.ResultSink

/**
 * Reports the app's caught failures to its log, and tells fatal throwables (virtual machine
 * errors, thread death, interruption, linkage errors, cancellation) from the ones the app handles.
 */
object ErrorReporter {
    private const val TAG = "ErrorReporter"

    @JvmStatic
    fun report(throwable: Throwable) = Logger2.error("Caught failure", TAG, throwable)

    @JvmStatic
    fun report(message: String, throwable: Throwable) = Logger2.error(message, TAG, throwable)

    /**
     * A service's progress while it works for the user (the deep-link sign-in): posted through its
     * request source to the services view model, whose state opens and closes the progress overlay.
     */
    suspend fun showProgress(sink: RequestSource) = sink.post(ServiceStarted)

    suspend fun hideProgress(sink: RequestSource) = sink.post(ServiceStopped)

    /** Gives a non-fatal throwable back, and throws a fatal one. */
    @JvmStatic
    fun nonFatalOrThrow(throwable: Throwable): Throwable = throwable.nonFatalOrThrow()

    /** Throws a fatal throwable and lets a non-fatal one pass. */
    @JvmStatic
    fun throwIfFatal(throwable: Throwable) {
        throwable.nonFatalOrThrow()
    }

    @JvmStatic
    fun rethrowIfFatal(throwable: Throwable) = throwIfFatal(throwable)

    /** Raises EGL's last error with [operation] as a [Status2], right after the EGL call it covers. */
    @JvmStatic
    fun checkError(sink: ResultSink<Status2>, operation: String) {
        val error = EGL14.eglGetError()
        if (error != EGL14.EGL_SUCCESS) sink.raise(Status2(error, operation))
    }

    /** An EGL call that answered false: raises EGL's last error with [operation]. */
    @JvmStatic
    fun reportEglFailure(sink: ResultSink<Status2>, operation: String): Nothing =
        sink.raise(Status2(EGL14.eglGetError(), operation))

    /** An EGL object ([what]) that could not be destroyed: raised like a failed call. */
    @JvmStatic
    fun reportReleaseFailure(sink: ResultSink<Status2>, what: String): Nothing =
        reportEglFailure(sink, "Release $what")

    /**
     * An EGL create step (a display, context or surface made in a raise scope) as a resource: its
     * result, Left with what it raised; a Right's object is closed (ResourceCloser) on release.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <A> resource(step: Any): Resource<Either<Any?, A>> = arrow.fx.coroutines.resource(
        { catchingSuspend { (step as suspend (Releasable) -> A)(it) } },
        { result, _ -> (CloseResourceCoroutine(2, null) as suspend (Any?) -> Any?)(result) },
    )

    /**
     * [value], clamped to [from], carried to the same place in [to]: a slider's position as the value it sets
     * (the text size slider's `TextSizeForwarder`; the same mapping as the slider of `DecodeOptionsRoles` kind 2).
     */
    @JvmStatic
    fun mapToRange(value: Float, from: ClosedFloatRange, to: ClosedFloatRange): Float {
        val span = from.end - from.start
        val fraction = if (span == 0.0f) 0.0f else ((value.coerceIn(from) - from.start) / span).coerceIn(0.0f, 1.0f)
        return LayoutConstants.interpolate(to.end - to.start, fraction, to.start)
    }
}
