package app.snapshot

import app.functional.Entity
import java.util.concurrent.atomic.AtomicReference

/**
 * The current [DataSnapshot] of a shared table, replaced atomically: [update] applies a block to
 * the snapshot's data (DataSnapshot.flatMap), retrying when another thread got there first.
 */
class SnapshotState(data: Any?) {
    val ref = AtomicReference(DataSnapshot(SnapshotVersion(0u), data))

    fun current(): DataSnapshot = ref.get()

    fun update(block: (Any?) -> Any?) {
        @Suppress("UNCHECKED_CAST")
        ref.updateAndGet { it.flatMap(block as (Any) -> Entity<Any?>) }
    }
}
