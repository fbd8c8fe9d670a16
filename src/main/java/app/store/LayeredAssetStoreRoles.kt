package app.store

import Ek.x_2
import app.analytics.tasks.DispatchHost
import app.asset2.AssetIterable
import app.collections.KeyedAssetIterable

// LayeredAssetStore's snapshot view of the shared store, moved here verbatim: DispatchHost's snapshot
// role (kind 8, in DispatchHostRoles.kt), app/asset2/AssetIterable (app.debug.DispatchFunction, StorageEntry)
// and KeyedAssetIterable are held nowhere. The store reads the shared store as it stands until it comes
// back. This file stays on the left-out list.
class LayeredAssetStoreRoles<A> {
	/**
	 * Holds the shared snapshots taken at construction; clearAll takes fresh ones.
	 */
	private var merged = createMerged(shared.assetType, shared)

	private fun createMerged(type: x_2, s: SharedAssetStore<*>) = DispatchHost<A>(
		type,
		AssetIterable(s.slots.state.current()),
		KeyedAssetIterable(s.keys.state.current()),
	)

	override fun clearAll() {
		merged = createMerged(shared.assetType, shared)
	}
}
