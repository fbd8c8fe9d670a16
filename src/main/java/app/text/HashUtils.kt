package app.text

/** The generated toString and hashCode steps, strings.HashUtils, under the name these files import. */
typealias HashUtils = strings.HashUtils
