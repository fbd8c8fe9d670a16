package app.analytics.events2

/** Why cancelling a subscription failed. */
enum class ErrorKind {
    InternetConnection,
    Cancellation,
}
