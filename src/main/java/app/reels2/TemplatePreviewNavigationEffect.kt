package app.reels2

import app.navigation.RouteEntry
import app.navigation.RouteNavigator
import app.onboarding.analyzing.ReelTemplatesViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The reel template preview destination's navigation effect (ScreenComposable 2): the view model's
 * signals taken off its events by ReelsCollectCoroutine (a chosen template opens the reels maker's
 * media picker, leaving goes back).
 */
class TemplatePreviewNavigationEffect(
    private val viewModel: ReelTemplatesViewModel,
    private val navigator: RouteNavigator,
    private val entry: RouteEntry,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ReelsCollectCoroutine(viewModel, navigator, entry).collectEvents()
    }
}
