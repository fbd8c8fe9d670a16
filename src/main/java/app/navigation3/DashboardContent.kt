package app.navigation3

/**
 * The dashboard's three tabs, in tab order (ContentMapper kind 21 makes one DashboardItemState for
 * each): the templates, the user's projects and the settings (profile). DashboardItemRenderer shows
 * each one's page.
 */
enum class DashboardContent { TEMPLATES, MY_PROJECTS, SETTINGS }
