package app.keyed

import app.snapshot.SnapshotState
import kotlinx.collections.immutable.persistentMapOf

/** The entries of a SharedAssetStore kept under a UUID, in an atomically replaced snapshot of a map. */
class SetItemTable(kind: Int) {
    val state = SnapshotState(persistentMapOf<Any?, Any?>())
}
