package app.navigation

/** The dashboard's pages, in the order of its tab bar (templates, my projects, settings). */
enum class Page {
    Home,
    MyProjects,
    Settings,
}
