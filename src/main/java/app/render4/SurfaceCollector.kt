/*
 * Builds a surface factory from the asset and holder, then runs the scoped runner for each size
 * that the state's size flow emits.
 */
package app.render4

import android.view.SurfaceHolder
import app.glrender.SurfaceFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import assets.AssetSource

internal suspend fun surfaceCollector(
        item: AssetSource,
        CoroutineScope: CoroutineScope,
        factory: suspend (AssetSource, SurfaceHolder) -> SurfaceFactory,
        holder: SurfaceHolder,
        state: RenderState
    ) {
        val surface = factory(item, holder)
        // A new size cancels the run still going for the previous one.
        state.store.sizeFlow.collectLatest { intSize -> scopedRunner(intSize, surface, state) }
    }
