package app.settings

import navigation.NavigationContext

/**
 * Signal carrying a nullable message id and a navigation context.
 */
data class SignIn(
  val messageSignIn: Int?,
  val context: NavigationContext
) : SettingsSignal
