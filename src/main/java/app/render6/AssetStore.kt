/*
 * Adapts a RenderDelegate-typed SharedAssetStore to MutableStore and IdSource, casting reads back
 * to RenderDelegate and requiring RenderDelegate on writes.
 */
package app.render6

import app.asset2.AssetPool
import app.asset3.AssetHandle
import app.asset3.AssetId
import app.ids.IdSource
import app.store.MutableStore
import app.store.SharedAssetStore
import app.transition.TransitionLoaderFactory
import kotlin.reflect.typeOf

/**
 * Every store operation delegates to a SharedAssetStore of RenderDelegate.
 */
class AssetStore: MutableStore, IdSource {
	private val store = SharedAssetStore(typeOf<RenderDelegate>())
	/**
	 * Read from the companion KEY, so nextId returns this same number on every call.
	 */
	private val typeId = KEY.id

	override fun getItem(id: AssetId): RenderDelegate? {
		return store.getItem(id) as RenderDelegate?
	}

	override fun removeItem(id: AssetId): RenderDelegate? {
		return store.removeItem(id) as RenderDelegate?
	}

	override fun add(
		value: Any?
	): AssetHandle {
		// Values that are not RenderDelegate, null included, fail the cast and throw.
		return store.add(value as RenderDelegate)
	}

	override fun containsItem(id: AssetId): Boolean {
		return store.containsItem(id)
	}

	override fun nextId(): Int {
		return typeId
	}

	override fun findItem(id: AssetId): RenderDelegate? {
		return store.findItem(id) as RenderDelegate?
	}

	override fun putItem(id: AssetId, value: Any?) {
		store.putItem(id, value as RenderDelegate)
	}

	override fun iterator(): Iterator<Any> {
		return store.iterator()
	}

	override fun getSnapshot(): AssetPool {
		return store.getSnapshot()
	}

	/**
	 * Nothing is freed here, and the wrapped store is left as it is.
	 */
	override fun release() {}

	companion object {
		/**
		 * One per class, so every instance takes its typeId from it.
		 */
		@JvmField
		val KEY = TransitionLoaderFactory(AssetStore::class.java)
	}
}
