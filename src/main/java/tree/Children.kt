package tree

import component.Component
import app.wrap.ComponentId
import app.ecs.EntityId
import registry.Descriptor

@JvmInline
value class Children(val children: List<EntityId>) : Component, Iterable<EntityId> {
	/**
	 * Reports the index registered for the Children type, not the list length.
	 */
	override fun getSize() = (descriptor.value as ComponentId).index
	override fun iterator() = children.iterator()
	
	companion object {
		val descriptor = Descriptor(Children::class.java)
	}
}
