/*
 * Component value naming an entity's single parent.
 */
package tree

import app.wrap.SizedIterable
import app.wrap.ComponentId
import app.ecs.EntityId
import app.markers.GenericComponent

@JvmInline
value class Parent(val entity: EntityId) : SizedIterable {
	/**
	 * Returns KEY's component id, not a count; elements() yields just this wrapper.
	 */
	override fun size() = (KEY.value as ComponentId).value
	override fun elements(): Iterable<Any?> = listOf(this)
	
	companion object {
		val KEY = GenericComponent(Parent::class.java)
	}
}
