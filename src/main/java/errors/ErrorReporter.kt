package errors

import app.logging.Logger2
import arrow.core.nonFatalOrThrow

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
}
