package app.login

import app.email.CheckEmailViewModel
import app.navigation.RouteNavigator
import app.ui.settings.collectUiState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The check-e-mail destination's navigation: the step's signals take the user on (collectUiState). */
internal class EmailCheckNavigationEffect(
    private val viewModel: CheckEmailViewModel,
    private val navigator: RouteNavigator,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.collectUiState(navigator)
}
