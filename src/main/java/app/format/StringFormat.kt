package app.format

/** The generated toString and hashCode steps, StringFormatter, under the name these files import. */
typealias StringFormat = StringFormatter
