package app.render6

import app.asset3.AssetHandle
import app.event4.RenderHandleProvider
import app.wrap.SizedIterable
import app.ecs.ComponentType
import app.wrap.TypedScope

data class MaterialHandle(
	private val handle: AssetHandle
): SizedIterable, RenderHandleProvider {
	override fun getHandle(): AssetHandle = handle

	/**
	 * The component id the class took.
	 */
	private val typeId = logger.componentId.value

	/**
	 * Reports the type id, not an element count.
	 */
	override fun size(): Int = typeId

	override fun elements(): Iterable<SizedIterable> {
		return listOf(this)
	}

	/** The component type is the companion itself, as the queries name it (`queryComponent(entity, MaterialHandle)`). */
	companion object : ComponentType<MaterialHandle>(MaterialHandle::class.java) {
		val logger: TypedScope get() = this
	}
}
