package app.navigation

/**
 * The screen the editor was opened from; the editor route carries its [value] as "context".
 */
enum class EditorContext(val value: String) {
    Main("main"),
    MyProjects("my_projects"),
    TextStyleBanner("text_style_banner"),
}
