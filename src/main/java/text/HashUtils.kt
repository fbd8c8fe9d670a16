package text

/** The generated toString and hashCode steps, app.text.HashUtils, under the name these files import. */
typealias HashUtils = app.text.HashUtils
