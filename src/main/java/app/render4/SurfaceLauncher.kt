package app.render4

import android.view.SurfaceHolder
import app.glrender.SurfaceFactory
import arrow.fx.coroutines.resourceScope
import assets.AssetSource
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.surfaceLauncher(
        factory: suspend (AssetSource, SurfaceHolder) -> SurfaceFactory,
        holder: SurfaceHolder,
        state: RenderState
    ) {
        // The surface's resource scope gets this receiver scope and the same factory, holder and state.
        resourceScope {
            surfaceCollector(this, this@surfaceLauncher, factory, holder, state)
        }
    }
