/*
 * Builds a render loop sized to the given width and height, then reruns it each time the state's
 * latest channel delivers a value.
 */
package app.render4

import app.glrender.SurfaceFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import assets.AssetSource
import androidx.compose.ui.unit.IntSize

internal suspend fun latestCollector(
        item: AssetSource,
        CoroutineScope: CoroutineScope,
        factory: SurfaceFactory,
        state: RenderState,
        intSize: IntSize
    ) {
        val loop = factory.invoke(intSize.width, intSize.height)

        // The start emission makes the loop run once before anything is received from the channel.
        val latestFlow = state.store.latest.receiveAsFlow()
            .onStart { unitEmitter() }

        // collectLatest cancels a run still going when a newer value arrives.
        latestFlow.collectLatest { runCoroutineScope(loop) }
    }
