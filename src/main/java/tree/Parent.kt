package tree

import component.Component
import app.wrap.ComponentId
import app.ecs.EntityId
import registry.Descriptor

@JvmInline
value class Parent(val entity: EntityId) : Component {
	/**
	 * Same for every instance: the index registered for the Parent type.
	 */
	override fun getSize() = (descriptor.value as ComponentId).index
	
	companion object {
		val descriptor = Descriptor(Parent::class.java)
	}
}
