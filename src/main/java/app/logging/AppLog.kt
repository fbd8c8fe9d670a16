package app.logging

/** The app's logger, Logger2, under the name these files import. */
typealias AppLog = Logger2
