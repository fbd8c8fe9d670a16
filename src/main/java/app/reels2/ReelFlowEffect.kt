package app.reels2

import app.gallery.GalleryViewModel
import app.navigation.RouteEntry
import app.navigation.RouteNavigator
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The reels maker's media picker destination's effect (ScreenComposable 1): loadTemplatePreview opens the
 * picker for the route's template and time frames and takes what is picked on to the reels maker.
 */
class ReelFlowEffect(
    private val entry: RouteEntry,
    private val viewModel: GalleryViewModel,
    private val navigator: RouteNavigator,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loadTemplatePreview(entry, viewModel, navigator)
    }
}
