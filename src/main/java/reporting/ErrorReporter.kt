package reporting

/** The app's failure reporting, errors.ErrorReporter, under the name these files import. */
typealias ErrorReporter = errors.ErrorReporter
