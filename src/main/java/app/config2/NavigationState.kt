/*
 * State the navigation reducer copies: the pending route, three completion flags and an event
 * sink.
 */
package app.config2

import app.reel.sink.Sink

internal data class NavigationState(
  val navigationRoute: PermissionListener?,
  val isMinTimeoutPassed: Boolean,
  val allPermissionsComplete: Boolean,
  val skipAnimation: Boolean,
  val onEvent: Sink,
)
