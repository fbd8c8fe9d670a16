/*
 * Turns each NewStickerEvent seen in a run into a new sticker layer. For every event it launches a
 * separate task that reads the entity store's layer bit set, asks StickerLayerFactory for a layer
 * with a default Transform, and resets that layer's state. It then hands the layer to the event's
 * onConsumed callback.
 */
package stickers

import app.coroutines.EffectContext
import app.render5.NewStickerEvent
import app.sticker.StickerLayerFactory
import app.datatypes.Transform
import app.ui.paywall.getLayerBitSet
import app.ui.paywall.resetLayerState
import app.logging.Logger2.logError
import app.callback.events
import systems.draberex.LaunchingSystem
import app.coroutines2.SystemScope

internal class StickerAddSystem(scope: SystemScope) : LaunchingSystem(scope) {
    override fun run(context: EffectContext) {
        val newStickerEvents = context.events<NewStickerEvent>(NewStickerEvent.TYPE)
        // With no events, no tasks are launched this run.
        if (newStickerEvents.isEmpty()) {
            return
        }
        for (newStickerEvent in newStickerEvents) {
            val sticker = newStickerEvent.sticker
            launchTask { entityStore ->
                val layerBitSet = entityStore.getLayerBitSet()
                val result =
                    StickerLayerFactory.instance.createLayer(entityStore, this@StickerAddSystem, sticker, Transform(), null, null, layerBitSet)
                // A failed creation is logged, and that event's callback is never called.
                if (result == null) {
                    logError("Failed to add sticker", tag = "StickerAddSystem")
                    return@launchTask
                }
                val layer = result.second
                entityStore.resetLayerState(layer)

                newStickerEvent.onConsumed.invoke(layer)
            }
        }
    }
}
