package app.analytics.events2

/** The settings tab an action was taken on. */
enum class SettingsTab {
    Settings,
    Subscriptions,
}
