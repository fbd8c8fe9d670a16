package app.render4

import app.glrender.SurfaceFactory
import arrow.fx.coroutines.resourceScope
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.unit.IntSize

internal suspend fun CoroutineScope.collectorLauncher(factory: SurfaceFactory, store: RenderState, intSize: IntSize) {
        // The size's resource scope gets this receiver scope to run its collector in.
        resourceScope {
            latestCollector(this, this@collectorLauncher, factory, store, intSize)
        }
    }
