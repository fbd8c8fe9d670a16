package app.analytics.events2

/** The screen the storymaker was opened from. */
enum class EntryPoint {
    MainScreen,
    MyProjectsScreen,
    TextStyleBanner,
}
