package app.ui.settings

import androidx.compose.runtime.Composer
import androidx.lifecycle.SavedStateHandle
import app.analytics.events2.ScreenContext
import app.analytics.toAnalyticsContext
import app.navigation.LoginRoute
import app.navigation.RouteEntry
import app.navigation.RouteNavigator

/**
 * Data class, so equality, hashCode and copy cover all three fields.
 */
public data class LoginArguments(
  val isLight: Boolean,
  val messageSignIn: Int,
  val context: ScreenContext,
) {
  /** The light (alternate) theme, as the login route's lightTheme asks. */
  fun useAlternateTheme(): Boolean = isLight

  /** The message the sign-in screen shows (a string id; -1 for the default one). */
  fun variant(): Int = messageSignIn

  companion object {
    /**
     * The login route's arguments (lightTheme, messageSignIn, context) of [entry], remembered
     * for the entry (compiled form).
     */
    @JvmStatic
    fun rememberLoginArguments(entry: RouteEntry, @Suppress("UNUSED_PARAMETER") navigator: RouteNavigator, composer: Composer): LoginArguments {
      composer.startReplaceGroup(-1519445407)
      val changed = composer.changed(entry)
      var arguments = composer.rememberedValue()
      if (changed || arguments === Composer.Empty) {
        arguments = LoginArguments(
          entry.arguments?.getBoolean("lightTheme", true) ?: true,
          entry.arguments?.getInt("messageSignIn", -1) ?: -1,
          LoginRoute.parseAnalyticsContext(SavedStateHandle.createHandle(null, entry.arguments)).toAnalyticsContext(),
        )
        composer.updateRememberedValue(arguments)
      }
      composer.endReplaceGroup()
      return arguments as LoginArguments
    }
  }
}
