package app.providers

/**
 * The report manager the component builds for the share handler (DependencyFactory's index 71).
 * The handler only holds it: it reports its own failures (ErrorReporter, Crashlytics).
 */
class ReportManager
