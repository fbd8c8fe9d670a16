package app.store

import app.analytics.tasks.DispatchHost
import app.asset2.AssetIterable
import app.collections.KeyedAssetIterable
import kotlin.reflect.KType

// LayeredAssetStore's snapshot view of the shared store. Not built: it waits on DispatchHost's snapshot role
// (kind 8, in DispatchHostRoles.kt), app/asset2/AssetIterable (app.debug.DispatchFunction, StorageEntry) and
// KeyedAssetIterable, which no built file defines. LayeredAssetStore.kt reads the shared store itself.
class LayeredAssetStoreRoles<A> {
	/**
	 * Holds the shared snapshots taken at construction; clearAll takes fresh ones.
	 */
	private var merged = createMerged(shared.assetType, shared)

	private fun createMerged(type: KType, s: SharedAssetStore<*>) = DispatchHost<A>(
		type,
		AssetIterable(s.slots.state.current()),
		KeyedAssetIterable(s.keys.state.current()),
	)

	override fun clearAll() {
		merged = createMerged(shared.assetType, shared)
	}
}
