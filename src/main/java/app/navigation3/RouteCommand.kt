package app.navigation3

/**
 * What the dashboard asks its screen to do, one at a time through DashboardViewModel's events:
 * open a route (GenericRoute), or open the subscription screen when the check requires it.
 */
sealed interface RouteCommand

data object SubscriptionRequired : RouteCommand
