package app.analytics.events2

/** The music tab the user is on, as reported. */
enum class EditorTab(val value: String) {
    LiftMusic("lift music"),
    BelriLio("belri lio"),
    MyLibrary("my library"),
}
