package app.layers

import app.datatypes.Layer
import app.flow2.MappedFlow
import app.text.BoundsUpdate
import app.text.UpdateTextEvent
import kotlin.coroutines.suspendCoroutine
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.sample

class ReceiveSamplerG(private val owner: LayerController) {

    /**
     * sample(30.milliseconds) passes on only the latest request in each 30 ms window, so earlier
     * deltas in that window are dropped rather than combined.
     */
    suspend fun run() = with(owner) {

        /* ───────────── pipeline ───────────── */
        shadowRequests.receiveAsFlow()
            .sample(30.milliseconds)
            .collect { (delta, updateLayer) ->

                /* (0) wait for the first value of the state flow */
                MappedFlow(busyState, 12).firstOrNull()

                /* (1) send the bounds update and wait for the resulting layer */
                val newLayer = suspendCoroutine<Layer?> {
                    // The collector stays suspended until the continuation is resumed, and
                    // resuming it a second time throws IllegalStateException.
                    app.sendEvent(
                        UpdateTextEvent(
                            kind = BoundsUpdate(delta),
                            onResult = FinishRaster(it)
                        )
                    )
                    shadowIntent.onSuccess(it)
                }

                /* (2) publish the new layer unless only the layer is being updated */
                if (newLayer != null && !updateLayer) {
                    layerEvents.send(PutNewLayer(layer = newLayer))
                }
            }
    }
}
