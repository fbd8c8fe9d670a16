package app.render6

import app.asset3.AssetHandle
import app.event4.RenderHandleProvider
import app.wrap.SizedIterable
import glview.ClassTypeHolder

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

	private companion object {
		private val logger = ClassTypeHolder(MaterialHandle::class.java)
	}
}
