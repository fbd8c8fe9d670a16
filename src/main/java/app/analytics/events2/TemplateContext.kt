package app.analytics.events2

/** The screen an exported template was opened from. */
enum class TemplateContext {
    MainScreen,
    MyProjects,
    TextStylesBanner,
}
