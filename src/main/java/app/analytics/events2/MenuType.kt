package app.analytics.events2

/** The settings menu an action was taken in. */
enum class MenuType {
    Subscriptions,
}
