package app.analytics.events2

/** The answer to a permission popup; the router labels it by position. */
enum class ClientQueueManager {
    Granted,
    NotGranted,
}
