/*
 * Settings signal for sign-in, carrying an optional message id and screen context.
 */
package app.settings

import app.analytics.events2.ScreenContext

data class SignIn(
  val messageSignIn: Int?,
  val context: ScreenContext
) : SettingsSignal
