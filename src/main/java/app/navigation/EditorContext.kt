package app.navigation

/**
 * The screen the editor was opened from; the editor route carries its [value] as "context".
 */
enum class EditorContext(val value: String) {
    Main("main"),
    MyProjects("my_projects"),
    TextStyleBanner("text_style_banner"),
}

/** The same screens under the names the dashboard, my-projects and editor files give them. */
typealias ClickSource = EditorContext
typealias ProjectContext = EditorContext
typealias EntryScreen = EditorContext
