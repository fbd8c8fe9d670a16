package app.premiumpopup

import app.navigation.RouteNavigator
import app.paywall.ExitPaywall
import app.paywall.PremiumPopUpViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The premium pop-up destination's navigation effect: the pop-up leaves its route when its view model
 * says so (ExitPaywall: closed, paid or restored).
 */
class PremiumPopupNavigationEffect(
    private val viewModel: PremiumPopUpViewModel,
    private val navigator: RouteNavigator,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.navigation.collect { if (it == ExitPaywall) navigator.popBackStack() }
    }
}
