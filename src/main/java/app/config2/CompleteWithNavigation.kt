/*
 * Screen effect that carries the route chosen by the navigation reducer.
 */
package app.config2

internal data class CompleteWithNavigation(
  val route: PermissionListener,
) : ScreenEffect
