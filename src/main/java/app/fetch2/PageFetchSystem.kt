/*
 * Turns each new-shape event into a rendered layer. Each event gets its own task, which renders
 * the event's shape through DocumentSync with a fresh Transform and the current layer bit set. The
 * task then resets that layer's state and passes the layer to the event's onConsumed callback.
 */
package app.fetch2

import app.coroutines.EffectContext
import app.coroutines2.SystemScope
import app.ui.paywall.getLayerBitSet
import app.ui.paywall.resetLayerState
import app.callback.events
import app.logging.Logger2
import app.pipeline3.DocumentSync
import app.shape.event.NewShapeEvent
import app.datatypes.Transform
import systems.draberex.LaunchingSystem

class PageFetchSystem(scope: SystemScope) : LaunchingSystem(scope) {
	override fun run(context: EffectContext) {
		val events = context.events<NewShapeEvent>(NewShapeEvent.key)
		
		if (events.isEmpty()) return
		
		events.forEach { event: NewShapeEvent ->
			val shape = event.shape
			
			val consume = event.onConsumed
			
			launchTask {
				val bitSet = it.getLayerBitSet()
				
				val rendered = with(DocumentSync) { renderEntity(it, shape, Transform(), null, null, bitSet) }
				
				// A null render only logs, so onConsumed is never called for that event.
				if (rendered == null) {
					Logger2.log { "No entity for $shape" }
					
					return@launchTask
				}
				
				val (_, layer) = rendered
				
				it.resetLayerState(layer)
				
				consume(layer)
			}
		}
	}
}
