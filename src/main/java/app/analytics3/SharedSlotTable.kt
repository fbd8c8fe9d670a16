package app.analytics3

import app.asset2.Clock2
import app.asset2.SetItemUpdater
import app.asset3.AssetIndex
import app.append.AppendAssetBlock
import app.snapshot.SnapshotState
import app.state.SnapshotUpdater
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * The slots of a SharedAssetStore: a list of generation-tagged entries in an atomically replaced
 * snapshot (slot id = position + 65536), and the ids of the slots freed for reuse. As the store
 * pool's allocator it reserves a slot for a handle the asset manager creates before its asset
 * is loaded: a freed slot under its next generation, else a new empty one at the end.
 */
class SharedSlotTable(kind: Int) : Clock2 {
    val state = SnapshotState(persistentListOf<Any?>())
    val freed = ConcurrentLinkedQueue<AssetIndex>()

    override fun nextIndex(): Long {
        val reused = freed.poll()
        if (reused != null) {
            val packed = AssetIndex.pack(AssetIndex.generation(reused.index) + 1, reused.index)
            state.update(SetItemUpdater(reused, null, packed))
            return packed
        }
        @Suppress("UNCHECKED_CAST")
        val slots = state.ref.updateAndGet(SnapshotUpdater(AppendAssetBlock(null, 19))).data as PersistentList<Any?>
        return (slots.lastIndex + 65536).toLong()
    }
}
