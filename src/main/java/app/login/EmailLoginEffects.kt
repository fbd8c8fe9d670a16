/*
 * Wraps the e-mail login screen's navigation as a suspend function of a scope, so it can be
 * launched as an effect running collectLatestEvents.
 */
package app.login

import app.login.viewmodel.EmailLoginViewModel
import app.navigation.RouteNavigator
import app.ui.settings.collectLatestEvents
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The e-mail destination's navigation: the screen's signals take the user on (collectLatestEvents). */
internal class EmailLoginNavigationEffect(
    private val viewModel: EmailLoginViewModel,
    private val navigator: RouteNavigator,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The call returns only when collectLatestEvents returns.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.collectLatestEvents(navigator)
}
