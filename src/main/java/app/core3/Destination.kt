package app.core3

/**
 * A screen or graph of the app's navigation graph, registered under [route].
 */
interface Destination {
    val route: String
}

/**
 * A destination whose route is fixed; [baseRoute] is the part other routes are built on.
 */
interface StaticDestination : Destination {
    val baseRoute: String
}

/**
 * A destination opened with arguments appended to its [baseRoute].
 */
interface DynamicDestination : Destination {
    val baseRoute: String
}
