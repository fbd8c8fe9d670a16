package app.navigation3

/**
 * An event of the dashboard's store, which DashboardReducer handles: open a route, select a tab
 * (by index or by page), refresh the subscription check, or take a new in-app update state.
 */
sealed interface NavigationAction

/** The tab at [index] of the tab bar is selected. */
data class SelectPage(val index: Int) : NavigationAction

/** Asks for the subscription check again (the dashboard's SubscriptionCheckEffect). */
data object RefreshRequest : NavigationAction
