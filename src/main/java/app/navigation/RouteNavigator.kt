package app.navigation

/** Navigation's NavHostController under the name the screens of the graph take it by. */
typealias RouteNavigator = androidx.navigation.NavHostController
