package app.analytics.events2

/** The screen that asked for authorization. */
enum class ScreenContext {
    OnBoarding,
    Settings,
}
