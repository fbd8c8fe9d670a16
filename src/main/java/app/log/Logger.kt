package app.log

/** The app log, app.logging.Logger2, under the name these files import. */
typealias Logger = app.logging.Logger2
