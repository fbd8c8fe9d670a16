package util

/** The app's uri conversions, app.uri.UriUtils, under the name these files import. */
typealias UriUtils = app.uri.UriUtils
