package app.snapshot

import app.functional.Entity
import app.functional.Failure
import app.functional.Some

/** An immutable snapshot of data with version tracking. */
data class DataSnapshot(
  val version: SnapshotVersion,
  val data: Any?
) {
  /** Updates the data and increments the version; keeps this snapshot when the block fails. */
  fun <T : Any> flatMap(block: (T) -> Entity<Any?>): DataSnapshot =
    when (val result = block(data as T)) {
      is Failure -> this
      is Some -> DataSnapshot(SnapshotVersion(version.value + 1u), result.value)
    }
}
