package app.analytics.events2

/** The background chosen in the remove-background editor, as reported. */
enum class Background(val value: String) {
    Transparent("transparent"),
    White("white"),
    Black("black"),
    Colorpicker("colorpicker"),
}
