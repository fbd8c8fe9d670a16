package logging

/** The app log, app.logging.Logger2, under the name these files import. */
typealias Logger = app.logging.Logger2

/** A verbose line of the app log, built only when it is written. */
fun logVerbose(tag: String, message: () -> Any?) = app.logging.Logger2.verbose(tag, message)

/** A debug line of the app log under [tag], built only when it is written. */
fun log(tag: String?, message: () -> Any?, flags: Int = 0) = app.logging.Logger2.log(tag, message, flags)
