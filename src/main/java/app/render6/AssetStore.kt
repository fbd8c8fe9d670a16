package app.render6

import app.asset2.AssetPool
import app.asset3.AssetHandle
import app.asset3.AssetId
import app.ids.IdSource
import app.store.MutableStore
import app.store.TypedStore
import app.transition.TransitionLoaderFactory

/**
 * Every store operation delegates to a TypedStore restricted to RenderDelegate.
 */
class AssetStore: MutableStore<RenderDelegate>, IdSource {
	private val store = TypedStore(RenderDelegate::class)
	/**
	 * Read once per instance from the companion logger shared by all instances.
	 */
	private val typeId = logger.id

	override fun getAsset(id: AssetId): RenderDelegate {
		return store.getAsset(id)
	}

	override fun getAssetOrNull(id: AssetId): RenderDelegate? {
		return store.getAssetOrNull(id)
	}

	override fun add(
		value: RenderDelegate
	): AssetHandle {
		return store.add(value)
	}

	override fun containsAsset(id: AssetId): Boolean {
		return store.containsAsset(id)
	}

	/**
	 * Returns the same typeId on every call; nothing is incremented.
	 */
	override fun nextId(): Int {
		return typeId
	}

	override fun lookupAsset(id: AssetId): RenderDelegate {
		return store.lookupAsset(id)
	}

	override fun putAsset(id: AssetId, value: RenderDelegate) {
		store.putAsset(id, value)
	}

	override fun iterator(): Iterator<RenderDelegate> {
		return store.iterator()
	}

	override fun getSnapshot(): AssetPool {
		return store.getSnapshot()
	}

	/**
	 * Does nothing, so the inner store is left untouched.
	 */
	override fun release() {}

	companion object {
		private val logger = TransitionLoaderFactory(AssetStore::class.java)
	}
}
