package app.render6

import app.asset3.AssetHandle
import app.components.Config
import app.event4.RenderHandleProvider
import app.wrap.ComponentId
import app.wrap.SizedIterable

data class MaterialHandle(
	override val handle: AssetHandle
): SizedIterable, RenderHandleProvider {
	/**
	 * Casting fails with ClassCastException unless logger.id is a ComponentId.
	 */
	private val typeId = (logger.id as ComponentId).value

	/**
	 * Reports the type id, not an element count.
	 */
	override fun size(): Int = typeId

	override fun elements(): Iterable<SizedIterable> {
		return listOf(this)
	}

	private companion object {
		private val logger = Config(MaterialHandle::class.java)
	}
}
