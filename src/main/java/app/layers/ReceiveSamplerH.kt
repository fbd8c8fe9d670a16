package app.layers

import app.datatypes.Layer
import app.flow2.MappedFlow
import app.text.Kerning
import app.text.UpdateTextEvent
import kotlin.coroutines.suspendCoroutine
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.sample

class ReceiveSamplerH(private val owner: LayerController) {

    /**
     * Only the last request seen in each 30 ms window reaches collect; earlier deltas from the
     * same window are discarded, not accumulated.
     */
    suspend fun run() = with(owner) {
         /* ───────────── pipeline ───────────── */
        scaleRequests.receiveAsFlow()
            .sample(30.milliseconds)
            .collect { (delta, updateLayer) ->

                /* (0) wait for the first value of the state flow */
                MappedFlow(busyState, 12).firstOrNull()

                /* (1) send the kerning update and wait for the resulting layer */
                val newLayer = suspendCoroutine<Layer?> {
                    // This block suspends until the continuation handed out here is resumed, which
                    // may happen only once.
                    app.sendEvent(
                        UpdateTextEvent(
                            kind = Kerning(kerning = delta),
                            onResult = FinishRaster(it)
                        )
                    )
                    shadowIntent.onSuccess(it)
                }

                /* (2) publish the new layer unless only the layer is being updated */
                if (newLayer != null && !updateLayer) {
                    // send suspends while layerEvents cannot accept, delaying the next sampled
                    // request until this layer is taken.
                    layerEvents.send(PutNewLayer(layer = newLayer))
                }
            }
    }
}
