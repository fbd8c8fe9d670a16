package app.render4

import app.glrender.SurfaceFactory
import app.network2.Dispatchers2
import app.util.AppHelpers
import kotlinx.coroutines.CoroutineScope
import Z0.j

internal suspend fun CoroutineScope.collectorLauncher(factory: SurfaceFactory, store: RenderState, intSize: j) {
        // Every launched item gets this receiver scope to run its collector in.
        AppHelpers.actionLauncher { item ->
            latestCollector(item, this, factory, store, intSize)
        }.runOn(Dispatchers2.Default)
    }
