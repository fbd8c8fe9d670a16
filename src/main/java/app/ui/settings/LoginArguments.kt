package app.ui.settings

import app.analytics.events2.ScreenContext

/**
 * Data class, so equality, hashCode and copy cover all three fields.
 */
public data class LoginArguments(
  val isLight: Boolean,
  val messageSignIn: Int,
  val context: ScreenContext,
)
