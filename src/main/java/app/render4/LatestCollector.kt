package app.render4

import app.flow2.MappedFlow
import app.glrender.SurfaceFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import asset.AssetSource
import Z0.j

internal suspend fun latestCollector(
        item: AssetSource,
        CoroutineScope: CoroutineScope,
        factory: SurfaceFactory,
        state: RenderState,
        intSize: j
    ) {
        SourceScope(item, CoroutineScope)

        // The size is packed into one long: width in the high 32 bits, height in the low 32 bits.
        val loop = factory.build((intSize.a shr 32).toInt(), (intSize.a and 0xffffffffL).toInt())

        // onStart emits one Unit before anything from the store arrives, so collection starts
        // without waiting for a first value.
        val latestFlow = MappedFlow(state.store.latest.receiveAsFlow(), 9)
            .onStart { unitEmitter() }

        // collectLatest cancels a still-running action when a newer value arrives.
        latestFlow.collectLatest(DecodeOptions(loop))
    }
