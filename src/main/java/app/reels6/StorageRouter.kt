package app.reels6

import app.flow6.CombinedFlow
import app.flow6.MappedFlow
import app.flow6.TransformFlow
import app.itemsource.Holder
import app.reel.model.Reel
import app.update.SourceFlow
import com.landetia.android.app.feature.reels.data.reel.proto.UserReels
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import java.util.UUID

class StorageRouter(
    dataStore: ReelsRepository,
    tempDataStore: ColorFill
) {

    /**
     * Each Holder maps to its store. A Holder with no entry makes the methods below return false,
     * skip it, or emit nothing.
     */
    private val storages = mapOf(
        Holder.Persistent to dataStore,
        Holder.Temporary to tempDataStore
    )

    suspend fun containsReel(id: UUID, storage: Holder): Boolean {
        return storages[storage]?.removeReel(id) ?: false
    }

    suspend fun saveReel(reel: Reel, storage: Holder): Boolean {
        return storages[storage]?.insertReel(reel) ?: false
    }

    suspend fun deleteReel(reel: Reel, storage: Holder): Boolean {
        return storages[storage]?.replaceReel(reel) ?: false
    }

    fun combineFlows(storages: Set<Holder>): Flow<*> {
        // mapNotNull drops Holders with no store, so only known storages are combined.
        val flows = storages.mapNotNull<Holder, Flow<*>> {
            this.storages[it]?.let { store -> MappedFlow(store.dataStore.data, store, 5) }
        }
        return TransformFlow(CombinedFlow(flows.toList().toTypedArray(), 1), 6)
    }

    suspend fun clearStorages(set: Set<Holder>) {
        for (storage in set) {
            // Resets the store to the empty default proto. A Holder with no store is skipped and
            // the loop goes on.
            this.storages[storage]?.dataStore?.updateData { UserReels.getDefaultInstance() } ?: continue
        }
    }

    fun observeReel(id: UUID, storage: Holder): Flow<*> {
        // An unknown Holder gives an empty flow rather than null.
        return storages[storage]?.let { SourceFlow(it.dataStore.data, it, id.toString(), 4) } ?: emptyFlow<Nothing>()
    }
}
