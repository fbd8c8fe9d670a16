package app.main

import app.dradelix.DradeLixViewModel
import app.flow13.LoadStateJob
import app.navigation.RouteNavigator
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The story preview destination's navigation effect (ScreenComposable 12): while the screen is shown,
 * its view model's BackClick closes it (LoadStateJob).
 */
class PreviewNavigationEffect(
    private val viewModel: DradeLixViewModel,
    private val navigator: RouteNavigator,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = LoadStateJob(viewModel, navigator).run()
}
