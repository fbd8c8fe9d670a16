/*
 * Turns each event from the email login view model into a navigation step on the given controller:
 * popping back, or navigating to the congrats, failure, no-internet or check-email route. Because
 * collectLatest is used, a new event cancels handling still running for the previous one.
 */
package app.ui.settings

import app.login.viewmodel.BackAction
import app.login.viewmodel.CheckEmailAction
import app.login.viewmodel.CongratsAction
import app.login.viewmodel.EmailLoginViewModel
import app.login.viewmodel.FailureAction
import app.login.viewmodel.NoInternetAction
import app.navigation.CheckEmailRoute
import app.navigation.CongratsRoute
import app.navigation.FailureRoute
import app.navigation.NoInternetRoute
import app.routes.withArgs
import kotlinx.coroutines.flow.collectLatest
import androidx.navigation.NavHostController

public suspend fun EmailLoginViewModel.collectLatestEvents(savedState: NavHostController) {
  events.collectLatest { event ->
    when (event) {
      // Pops one entry off the back stack; the Boolean result is ignored.
      BackAction -> savedState.popBackStack()
      CongratsAction -> savedState.navigate(CongratsRoute.route, null)
      FailureAction -> savedState.navigate(FailureRoute.route, null)
      NoInternetAction -> savedState.navigate(NoInternetRoute.route, null)
      is CheckEmailAction -> {
        // Arguments are appended to the route as "<email>?newUser=<isNewUser>".
        val destination = CheckEmailRoute.withArgs(event.email + "?newUser=" + event.isNewUser)
        // The built destination's route string is navigated to with no extra options.
        savedState.navigate(destination.route, null)
      }
    }
  }
}
