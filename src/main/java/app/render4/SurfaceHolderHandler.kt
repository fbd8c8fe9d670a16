/*
 * Launches surface work for a holder inside a child coroutine scope, which returns only after that
 * work ends; a null holder does nothing.
 */
package app.render4

import android.view.SurfaceHolder
import app.glrender.SurfaceFactory
import assets.AssetSource
import kotlinx.coroutines.coroutineScope

internal suspend fun surfaceHolderHandler(
        item: SurfaceHolder?,
        factory: suspend (AssetSource, SurfaceHolder) -> SurfaceFactory,
        state: RenderState
    ) {
        if (item != null) {
            coroutineScope { surfaceLauncher(factory, item, state) }
        }
    }
