/*
 * Handles every pending ReplaceEffectEvent on each run and reports the chosen or created layer
 * through the event's onConsumed callback. With an effect type, it blends onto a media layer that
 * has no effect when an effect-free layer from allLayers also exists. Otherwise it builds a new
 * layer one level above the topmost and passes it to ApplyAttributesCoroutine. Without a type, it
 * splits all layers by whether they carry an effect and passes both lists to CollectIdsCoroutine,
 * or answers with nulls when no free media layer exists.
 */
package app.effect

import app.blend.blendOverlay
import app.coroutines.EffectContext
import app.coroutines2.SystemScope
import app.datatypes.Layer
import app.datatypes.MediaItem
import app.datatypes.Modifiers
import app.datatypes.Transform
import app.export2.SceneProperties
import app.geometry.toDevice
import app.layer.effect
import app.query.withComponent2
import java.util.UUID
import render.filter.MediaLayerComponent
import systems.draberex.LaunchingSystem
import app.ui.paywall.allLayers
import app.ui.paywall.toBlendModeParams

class ReplaceEffectHandler(restorer: SystemScope): LaunchingSystem(restorer) {
   override fun EffectContext.run() {
      val events = eventsFor(ReplaceEffectEvent.KEY)
      // Skips the loop when no events are pending.
      if (events.isEmpty()) return
      events.forEach { e ->
         e as ReplaceEffectEvent
         val type = e.type
         // First media layer entity whose layer carries no effect yet
         val layer = withComponent2(MediaLayerComponent.LOG) { _, m -> m.blendMode !=null }
            .map { (entity, component) -> component.layer to entity }
            .firstOrNull { it.first.effect == null }
            ?.second
         // The effect-free layer to blend onto is taken from allLayers; the media layer above is
         // searched separately.
         val offers = allLayers()
         val offer = offers.firstOrNull { it.effect == null }
         val onConsumed = e.onConsumed
         if (type != null) {
            val blendMode = type.toBlendModeParams()
            // Blending needs both a free media layer and a free layer; if either is missing, a new
            // layer is built instead.
            if (layer != null && offer != null) {
               launchTask { scope ->
                  val overlay = blendOverlay(scope, this@ReplaceEffectHandler, layer, blendMode, offer)
                  onConsumed(overlay?.id, overlay)
               }
            } else {
               val layers = allLayers().toList()
               val top = layers.maxByOrNull { it.level }
               // Worked example: with a highest level of 3u the new layer gets 4u; with no layers
               // at all it gets 0u.
               val level = if (top != null) top.level + 1u else 0u
               val key = SceneProperties.LOG
               // Throws and stops this run when the scene properties resource is absent, because
               // its resolution sets the new layer's device.
               val res = findResource(key) ?: throw IllegalStateException("No such resource: ${key.type}")
               val r = res as SceneProperties
               val layer = Layer(
                  id = UUID.randomUUID(), item = MediaItem(
                     transform = Transform(),
                     device = r.resolution.toDevice(),
                     blendMode = type.toBlendModeParams(),
                     modifiers = Modifiers(false),
                     8,
                  ), level = level,
               )
               launchTask(ApplyAttributesCoroutine(this@ReplaceEffectHandler, layers, layer, onConsumed, null))
            }
         } else {
            // The type-less branch only proceeds when a media layer without effect exists.
            if (layer != null) {
               val offers = allLayers()
               val withoutEffect = arrayListOf<Layer?>()
               val withEffect = arrayListOf<Layer?>()
               offers.forEach {
                  if (it.effect == null) {
                     withoutEffect += it
                  } else {
                     withEffect += it
                  }
               }
               launchTask(CollectIdsCoroutine(this@ReplaceEffectHandler, withoutEffect, withEffect, onConsumed, null))
            } else {
               // No free media layer exists, so the callback is answered at once with nulls and
               // the caller still gets a reply.
               onConsumed(null, null)
            }
         }
      }
   }
}
