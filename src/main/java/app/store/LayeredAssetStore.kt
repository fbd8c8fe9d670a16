package app.store

import Ek.x_2
import app.analytics.tasks.DispatchHost
import app.asset2.AssetIterable
import app.asset2.AssetPool
import app.asset3.AssetHandle
import app.asset3.AssetId
import app.collections.KeyedAssetIterable

/**
 * An asset store that combines a local store and a [SharedAssetStore].
 * [clearAll] rebuilds the view of the shared store from its current state.
 */
public class LayeredAssetStore<A>(
	private val local: MutableStore<A>,
	private val shared: SharedAssetStore<*>,
): ClearableStore<A>, MutableStore<A> {
	/**
	 * Holds the shared snapshots taken at construction; clearAll takes fresh ones.
	 */
	private var merged = createMerged(shared.assetType, shared)
	override val snapshot: AssetPool<A, *> = local.snapshot

	private fun createMerged(type: x_2, s: SharedAssetStore<*>) = DispatchHost<A>(
		type,
		AssetIterable(s.slots.state.current()),
		KeyedAssetIterable(s.keys.state.current()),
	)

	/**
	 * Removals and all writes reach only local; shared is never changed here.
	 */
	override fun getItem(id: AssetId): A? {
		return local.getItem(id)
	}

	override fun clearAll() {
		merged = createMerged(shared.assetType, shared)
	}

	override fun removeItem(id: AssetId): A? {
		return local.removeItem(id)
	}

	/**
	 * Local wins when both stores hold the id.
	 */
	override fun findItem(id: AssetId): A? {
		return local.findItem(id)
			?: merged.findItem(id)
	}

	override fun containsItem(id: AssetId): Boolean {
		return local.containsItem(id) || merged.containsItem(id)
	}

	override fun add(asset: A): AssetHandle {
		return local.add(asset)
	}

	/**
	 * An id held in both stores is yielded twice; nothing is deduplicated.
	 */
	override fun iterator(): Iterator<A> {
		return (
			local.iterator().asSequence() +
				merged.iterator().asSequence()
			).iterator()
	}

	override fun putItem(id: AssetId, asset: A) {
		local.putItem(id, asset)
	}
}
