package app.fetch2

import app.coroutines.EffectContext
import app.coroutines2.SystemScope
import app.entity.ops.EntityFilters
import app.modifiers.Clickable
import app.pipeline3.DocumentSync
import app.shape.event.UpdateShapeEvent
import systems.draberex.LaunchingSystem
import tree.Parent

class PageRequestSystem(scope: SystemScope) : LaunchingSystem(scope) {
	override fun run(context: EffectContext) {
		val events = context[UpdateShapeEvent]
		
		if (events.isEmpty()) return
		
		// Without a Clickable entity that has a Parent, this run leaves every event unconsumed.
		val rootEntity = get<Clickable>(context, EntityFilters.ALL, Parent).firstOrNull()
		               ?.secondComponent?.entity
		     ?: return
		
		events.forEach { event: UpdateShapeEvent ->
			val update = event.update
			val consume = event.onConsumed
			
			// Every task targets the same root, looked up once before launching.
			launchTask {
				consume(with(DocumentSync) { updateEntity(rootEntity, update) })
			}
		}
	}
}
