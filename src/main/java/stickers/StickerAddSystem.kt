package stickers

import app.coroutines.EffectContext
import app.render5.NewStickerEvent
import app.sticker.StickerLayerFactory
import app.datatypes.Transform
import layerstate.getLayerBitSet
import layerstate.resetLayerState
import logging.logError
import systems.draberex.LaunchingSystem
import app.coroutines2.SystemScope

internal class StickerAddSystem(scope: SystemScope) : LaunchingSystem(scope) {
    override fun EffectContext.run() {
        val newStickerEvents = events<NewStickerEvent>(NewStickerEvent)
        // With no new sticker events, no task is launched.
        if (newStickerEvents.isEmpty()) {
            return
        }
        for (newStickerEvent in newStickerEvents) {
            val sticker = newStickerEvent.sticker
            // One task per event, so a failure affects only that sticker.
            launchTask { entityStore ->
                val layerBitSet = entityStore.getLayerBitSet()
                val result =
                    StickerLayerFactory.createLayer(entityStore, this@StickerAddSystem, sticker, Transform(), layerBitSet = layerBitSet)
                // On failure only an error is logged, and onConsumed is never called for that
                // event.
                if (result == null) {
                    logError("Failed to add sticker", tag = "StickerAddSystem")
                    return@launchTask
                }
                val layer = result.first
                // The layer state is reset before the callback, so the callback sees the reset
                // layer.
                entityStore.resetLayerState(layer)

                newStickerEvent.onConsumed.invoke(layer)
            }
        }
    }
}
