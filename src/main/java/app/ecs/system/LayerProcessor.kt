/*
 * Turns each queued NewVideoEvent into a new layer. Every event gets its own task that creates a
 * layer from the event's video using the current layer bits. The task then resets that layer's
 * state and passes it to onConsumed.
 */
package app.ecs.system

import app.coroutines.EffectContext
import app.coroutines2.SystemScope
import app.edit.state.NewVideoEvent
import app.ui.paywall.getLayerBitSet
import app.ui.paywall.resetLayerState
import pipeline2.createLayer
import systems.draberex.LaunchingSystem

class LayerProcessor(scope: SystemScope) : LaunchingSystem(scope) {
    override fun run(ctx: EffectContext) {
        val queue = ctx.eventQueue(NewVideoEvent.logger)
        if (queue.isEmpty()) return

        for (event in queue) {
            launchTask {
                val bits = getLayerBitSet()
                val last =
                    createLayer(this, event.video, layerBits = bits) ?: return@launchTask
                last.second.also { layer ->
                    resetLayerState(layer)
                    event.onConsumed.invoke(layer)
                }
            }
        }
    }
}
