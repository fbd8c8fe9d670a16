package log

/** A debug line of the app log, its text built only when written. */
fun logDebug(message: () -> Any?) = app.logging.Logger2.log(message)
