package app.lifecycle

/**
 * The activity lifecycle callbacks ActivityLifecycleDispatcher forwards as events.
 */
enum class ActivityEvent {
    Created,
    Started,
    Resumed,
    Paused,
    Stopped,
    Destroyed,
}
