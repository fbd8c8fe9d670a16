package app.support

/** The same app log as app.logging.Logger2, under the name these files import. */
typealias Logger2 = app.logging.Logger2
