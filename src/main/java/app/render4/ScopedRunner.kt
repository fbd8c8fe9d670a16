/*
 * Runs the collector launcher for a known size inside a child coroutine scope, and does nothing
 * when the size is null.
 */
package app.render4

import app.glrender.SurfaceFactory
import kotlinx.coroutines.coroutineScope
import androidx.compose.ui.unit.IntSize

internal suspend fun scopedRunner(
        intSize: IntSize?,
        factory: SurfaceFactory,
        store: RenderState
    ) {
        intSize?.let { coroutineScope { collectorLauncher(factory, store, it) } }
    }
