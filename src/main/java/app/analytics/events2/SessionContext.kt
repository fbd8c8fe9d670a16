package app.analytics.events2

/** The screen a reel was opened from. */
enum class SessionContext {
    MainScreen,
    MyProjectsScreen,
}
