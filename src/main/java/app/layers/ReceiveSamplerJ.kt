package app.layers

import app.datatypes.Layer
import app.flow2.MappedFlow
import app.text.Size2
import app.text.UpdateTextEvent
import kotlin.coroutines.suspendCoroutine
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.sample

class ReceiveSamplerJ(
    val owner: LayerController
){

    /**
     * With sample(30.milliseconds), intermediate requests inside a window are lost, so each delta
     * must stand alone rather than depend on earlier ones.
     */
    suspend fun run() = with(owner) {


        /* ───────────── pipeline ───────────── */
        opacityRequests.receiveAsFlow()
            .sample(30.milliseconds)
            .collect { (delta, updateLayer) ->

                /* (0) wait for the first value of the state flow */
                MappedFlow(busyState, 12).firstOrNull()

                /* (1) send the size update and wait for the resulting layer */
                val newLayer = suspendCoroutine<Layer?> {
                    // The continuation must be resumed exactly once; until then no further request
                    // is handled.
                    app.sendEvent(
                        UpdateTextEvent(
                            kind = Size2(delta),
                            onResult = FinishRaster(it)
                        )
                    )
                    shadowIntent.onSuccess(it)
                }

                /* (2) publish the new layer unless only the layer is being updated */
                if (newLayer != null && !updateLayer) {
                    // A suspended send here holds up the pipeline, so requests meanwhile collapse
                    // to the latest sample.
                    layerEvents.send(PutNewLayer(layer = newLayer))
                }
            }
    }
}
