/*
 * Turns each profile view-model event into a navigation action sent to the sink: the subscription
 * signal opens the premium pop-up, sign-in opens the light-themed login route, and the close
 * signal opens the subscription route.
 */
package app.navigation3

import app.nav.SubscriptionMyRoute
import app.navigation.AnalyticsContext
import app.navigation.LoginRoute
import app.navigation.OnboardingStage
import app.navigation.PremiumPopUpRoute
import app.reel.sink.Sink
import app.settings.CloseSignal
import app.settings.ProfileViewModel
import app.settings.SignIn
import app.settings.SubscriptionSignal
import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectEvents(
    viewModel: ProfileViewModel,
    sink: Sink,
) {

    // collectLatest cancels unfinished handling of an earlier event once a newer one arrives.
    viewModel.events.collectLatest {
        when (it) {
            SubscriptionSignal -> sink(NavigateToRoute(PremiumPopUpRoute.buildRoute(launchContext = OnboardingStage.AccessSubscription, templateIds = null, premiumTemplate = null)))
            is SignIn -> sink(NavigateToRoute(LoginRoute.buildRoute(lightTheme = true, messageSignIn = it.messageSignIn, analyticsContext = AnalyticsContext.valueOf(it.context.name))))
            CloseSignal -> sink(NavigateToRoute(SubscriptionMyRoute))
        }
    }
}
