package app.reels6

import app.itemsource.Holder
import app.reel.model.Reel
import com.landetia.android.app.feature.reels.data.reel.proto.UserReels
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import java.util.UUID

class StorageRouter(
    dataStore: ReelsRepository,
    tempDataStore: TempReelsStore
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
        return storages[storage]?.removeReel(reel.id) ?: false
    }

    fun combineFlows(storages: Set<Holder>): Flow<ImmutableList<Reel>> {
        // mapNotNull drops Holders with no store, so only known storages are combined.
        val flows = storages.mapNotNull<Holder, Flow<ImmutableList<Reel>>> {
            this.storages[it]?.let { store -> store.dataStore.data.map { reels -> store.decodeReels(reels) } }
        }
        // The stores' reels one after another, in the order of the set.
        return combine(flows) { lists -> lists.asSequence().flatten().toImmutableList() }
    }

    suspend fun clearStorages(set: Set<Holder>) {
        for (storage in set) {
            // Resets the store to the empty default proto. A Holder with no store is skipped and
            // the loop goes on.
            this.storages[storage]?.dataStore?.updateData { UserReels.getDefaultInstance() } ?: continue
        }
    }

    fun observeReel(id: UUID, storage: Holder): Flow<Reel?> {
        // An unknown Holder gives an empty flow rather than null. A reel that is missing or does
        // not decode is emitted as null.
        return storages[storage]?.let { store ->
            store.dataStore.data.map { reels ->
                reels.reelsList.firstOrNull { it.id == id.toString() }?.let { store.decodeTemplate(it.data) }
            }
        } ?: emptyFlow()
    }

    /** The stored reels, decoded; a reel that does not decode is skipped. */
    private fun ReelsRepository.decodeReels(reels: UserReels): ImmutableList<Reel> =
        reels.reelsList.mapNotNull { decodeTemplate(it.data) }.toImmutableList()
}
