/*
 * Shows the onboarding start in a fresh activity, with a navigator that knows only the
 * choose-auth, login and onboarding destinations. It presses the button whose text matches a
 * string resource and checks where the navigator ends up.
 */
package app.navigation2

import app.testing.composeRoot
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavHostController
import app.navigation.ChooseAuthRoute
import app.navigation.LoginRoute
import app.navigation.OnboardingScreenRoute
import app.testing.awaitMainLooper
import app.testing.screensNavigator
import com.landetia.android.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The onboarding start (ScreenComposable's AuthContent(nav, 1)): its buttons sign in or start the onboarding. */
@RunWith(RobolectricTestRunner::class)
class OnboardingStartTest {
    /** Shows the onboarding start, presses the button that reads [label]; gives the navigator. */
    private fun press(label: Int): NavHostController {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val navigator = screensNavigator(activity, ChooseAuthRoute.route, LoginRoute.ROUTE_PATTERN, OnboardingScreenRoute.route)
        // The screen is called directly with setContent's current composer.
        activity.setContent { ContentComposable(navigator, 1).invoke(currentComposer, 0) }
        val text = activity.getString(label)
        var button: SemanticsNode? = null
        // Composition runs on the main looper, so the looper is turned until a semantics node
        // whose text list holds the label appears, up to the limit given.
        awaitMainLooper(100) {
            button = activity.window.decorView.composeRoot()?.semanticsOwner?.getAllSemanticsNodes(true)
                ?.firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
            button != null
        }
        // Presses the button through its click action; a missing node or action fails the test
        // here with a null-pointer error.
        button!!.config[SemanticsActions.OnClick].action!!.invoke()
        return navigator
    }

    @Test
    fun signingInOpensTheLoginFromTheOnboardingAndStartingOpensTheOnboarding() {
        val login = press(R.string.settings_button_sign_in)
        assertEquals(LoginRoute.ROUTE_PATTERN, login.currentDestination?.route)
        // The login is opened with the onboarding as its context argument.
        assertEquals("onboarding", login.currentBackStackEntry?.arguments?.getString("context"))

        // Each press builds its own activity and navigator, so this one starts again from the
        // onboarding start.
        assertEquals(OnboardingScreenRoute.route, press(R.string.onboarding_button_start).currentDestination?.route)
    }
}
