package app.splash

import app.config2.AppConfigViewModel
import app.navigation.RouteNavigator
import app.reels2.EventCollector
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The splash destination's navigation effect: opens each route the splash's view model sends (main
 * for a user past onboarding, else onboarding), through EventCollector's splash kind.
 */
class SplashNavigationEffect(
    private val viewModel: AppConfigViewModel,
    private val navigator: RouteNavigator,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.events.collect(EventCollector(navigator, 7))
    }
}
