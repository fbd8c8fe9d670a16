package app.reporting

/** The app's failure reporting, errors.ErrorReporter, under the name these files import. */
typealias ErrorReporter = errors.ErrorReporter

/** A failure met while a resource is closed: a fatal one is thrown on, the others go back to the caller. */
fun reportPendingError(throwable: Throwable) = ErrorReporter.throwIfFatal(throwable)
