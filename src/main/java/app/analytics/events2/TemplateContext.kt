package app.analytics.events2

/** The screen an exported template was opened from, with the label the router reports. */
enum class TemplateContext(val value: String) {
    MainScreen("main screen"),
    MyProjects("my projects"),
    TextStylesBanner("text styles banner"),
}
