package app.navigation

/** Navigation's NavBackStackEntry under the name the screens of the graph read their arguments from. */
typealias RouteEntry = androidx.navigation.NavBackStackEntry
