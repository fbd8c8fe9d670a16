/*
 * Reads the given Compose state as a snapshot flow and hands each emitted value to a
 * DispatchingCollector built from the owner and 10.
 */
package app.draw

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import app.export.DispatchingCollector

class CollectSelectionJob(
    val stateFlow: State<*>, val owner: SelectionState
) {

    suspend fun collectSelection() {
        snapshotFlow {
            stateFlow.value
        }.collect(DispatchingCollector(owner, 10))
    }

}
