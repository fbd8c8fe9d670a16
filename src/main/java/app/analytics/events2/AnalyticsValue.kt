package app.analytics.events2

/** The export format chosen in the remove-background editor, as reported. */
enum class AnalyticsValue(val value: String) {
    ObjectFit("object fit"),
    Square("square"),
    Post("post"),
    Story("story"),
}
