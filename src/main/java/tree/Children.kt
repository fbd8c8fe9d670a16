/*
 * Component value listing an entity's child ids; iterating it walks those ids.
 */
package tree

import app.wrap.SizedIterable
import app.wrap.ComponentId
import app.ecs.EntityId
import app.markers.GenericComponent

@JvmInline
value class Children(val children: List<EntityId>) : SizedIterable, Iterable<EntityId> {
	/**
	 * Returns the component id behind KEY, not how many children are listed.
	 */
	override fun size() = (KEY.value as ComponentId).value
	override fun elements(): Iterable<Any?> = listOf(this)
	override fun iterator() = children.iterator()
	
	companion object {
		val KEY = GenericComponent(Children::class.java)
	}
}
