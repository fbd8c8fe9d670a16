package app.store

import app.asset2.AssetPool
import app.asset3.AssetHandle
import app.asset3.AssetId

/**
 * An asset store that combines a local store and a [SharedAssetStore].
 */
public class LayeredAssetStore(
	private val local: MutableStore,
	private val shared: SharedAssetStore,
): ClearableStore, MutableStore {
	/**
	 * The shared store itself: its snapshot view (createMerged) waits in LayeredAssetStoreRoles.kt, so
	 * clearAll has no snapshot to rebuild.
	 */
	private var merged = shared
	override fun getSnapshot(): AssetPool = local.snapshot

	/**
	 * Removals and all writes reach only local; shared is never changed here.
	 */
	override fun getItem(id: AssetId): Any? {
		return local.getItem(id)
	}

	override fun clearAll() {
		merged = shared
	}

	override fun removeItem(id: AssetId): Any? {
		return local.removeItem(id)
	}

	/**
	 * Local wins when both stores hold the id.
	 */
	override fun findItem(id: AssetId): Any? {
		return local.findItem(id)
			?: merged.findItem(id)
	}

	override fun containsItem(id: AssetId): Boolean {
		return local.containsItem(id) || merged.containsItem(id)
	}

	override fun add(asset: Any?): AssetHandle {
		return local.add(asset)
	}

	/**
	 * An id held in both stores is yielded twice; nothing is deduplicated.
	 */
	override fun iterator(): Iterator<Any?> {
		return (
			local.iterator().asSequence() +
				merged.iterator().asSequence()
			).iterator()
	}

	override fun putItem(id: AssetId, asset: Any?) {
		local.putItem(id, asset)
	}
}
