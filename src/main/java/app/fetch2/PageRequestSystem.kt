package app.fetch2

import app.coroutines.EffectContext
import app.coroutines2.SystemScope
import app.animation.easing.SwitchFunction1
import app.callback.events
import app.markers.SelectionInfoComponent
import modifiers.ClickableModifiers
import app.pipeline3.DocumentSync
import app.shape.event.UpdateShapeEvent
import systems.draberex.LaunchingSystem
import tree.Parent

class PageRequestSystem(scope: SystemScope) : LaunchingSystem(scope) {
	override fun run(context: EffectContext) {
		val events = context.events<UpdateShapeEvent>(UpdateShapeEvent.key)
		
		if (events.isEmpty()) return
		
		// Without a selection entity (SelectionInfoComponent) that has a Parent, this run leaves every event unconsumed.
		val rootEntity = (ClickableModifiers.queryFirst(context, SelectionInfoComponent.componentType, Parent.KEY, SwitchFunction1(12)).firstOrNull()
		               ?.component2 as Parent?)?.entity
		     ?: return
		
		events.forEach { event: UpdateShapeEvent ->
			val update = event.update
			val consume = event.onConsumed
			
			// Every task targets the same root, looked up once before launching.
			launchTask {
				consume(with(DocumentSync) { applyEdit(it, rootEntity, update) })
			}
		}
	}
}
