package app.login

import app.navigation.RouteNavigator
import app.ui.settings.collectEvents
import app.ui.settings.collectState
import app.ui4.CountingDialogController
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The sign-in choice destination's navigation: the view model's signals open their routes (collectState). */
class ChooseAuthNavigationEffect(
    private val viewModel: ChooseLoginViewModel,
    private val navigator: RouteNavigator,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.collectState(navigator)
}

/** The sign-in choice destination's progress overlay while a sign-up runs (collectEvents). */
class ChooseAuthMessageEffect(
    private val viewModel: ChooseLoginViewModel,
    private val dialog: CountingDialogController,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.collectEvents(dialog)
}
