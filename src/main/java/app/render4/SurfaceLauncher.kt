package app.render4

import android.view.SurfaceHolder
import app.glrender.SurfaceFactory
import app.network2.Dispatchers2
import app.util.AppHelpers
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.surfaceLauncher(
        factory: suspend (SurfaceScope, SurfaceHolder) -> SurfaceFactory,
        holder: SurfaceHolder,
        state: RenderState
    ) {
        // Each item gets this receiver scope and the same factory, holder and state.
        AppHelpers.actionLauncher { item ->
            surfaceCollector(item, this, factory, holder, state)
        }.runOn(Dispatchers2.Default)
    }
