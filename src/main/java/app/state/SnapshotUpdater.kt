package app.state

import app.functional.Entity
import app.snapshot.DataSnapshot
import java.util.function.UnaryOperator

/** One update of a shared table's snapshot by [block] (DataSnapshot.flatMap), for AtomicReference.updateAndGet. */
class SnapshotUpdater(private val block: (Any?) -> Any?) : UnaryOperator<DataSnapshot> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(snapshot: DataSnapshot): DataSnapshot = snapshot.flatMap(block as (Any) -> Entity<Any?>)
}
