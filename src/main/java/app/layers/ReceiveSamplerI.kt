package app.layers

import app.datatypes.Layer
import app.flow2.MappedFlow
import app.text.Leading
import app.text.UpdateTextEvent
import kotlin.coroutines.suspendCoroutine
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.sample

class ReceiveSamplerI(
    val owner: LayerController
){
    /**
     * Requests are sampled every 30 ms, so a burst of spacing changes reduces to its last value
     * before any event is sent.
     */
    suspend fun run() = with(owner) {


        /* ───────────── pipeline ───────────── */
        spacingRequests.receiveAsFlow()
            .sample(30.milliseconds)
            .collect { (delta, updateLayer) ->

                /* (0) wait for the first value of the state flow */
                MappedFlow(busyState, 12).firstOrNull()

                /* (1) send the leading update and wait for the resulting layer */
                val newLayer = suspendCoroutine<Layer?> {
                    // Collection waits here until the continuation is resumed; resuming it twice
                    // throws IllegalStateException.
                    app.sendEvent(
                        UpdateTextEvent(
                            kind = Leading(delta),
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
