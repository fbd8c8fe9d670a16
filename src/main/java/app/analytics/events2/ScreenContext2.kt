package app.analytics.events2

/** The screen a template was opened from. */
enum class ScreenContext2 {
    Main,
    MyProjects,
    TextStyleBanner,
}
