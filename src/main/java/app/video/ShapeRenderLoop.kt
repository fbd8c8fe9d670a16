/*
 * runLoop never returns normally: every call raises ShapeLoadAbort through the held Raise handler,
 * without rendering anything.
 */
package app.video

import app.asset3.AssetConfig
import arrow.core.raise.Raise
import kotlinx.coroutines.CoroutineScope

class ShapeRenderLoop(
    private val ErrorHandler: Raise<Any>,
    private val config: AssetConfig,
    private val loader: RenderedImageLoader
) {
    suspend fun CoroutineScope.runLoop(): Nothing {
        ErrorHandler.raise(ShapeLoadAbort)
    }
}
