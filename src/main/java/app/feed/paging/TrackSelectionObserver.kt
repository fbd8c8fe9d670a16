/*
 * Forwards later changes of a snapshot-read state to a SwitchingFlowCollector.
 */
package app.feed.paging

import app.export.StateSource
import app.reels2.SwitchingFlowCollector
import options.ItemList
import T.b1
import T.e0_2
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop

suspend fun trackSelectionObserver(
    source: b1<*>,
    sink: ItemList<*>,
    selectedState: e0_2<*>,
    usedState: e0_2<*>
) {
    val stateFlow = snapshotFlow(StateSource(source, 16))

    val observedFlow =
        stateFlow
            .distinctUntilChanged()
            .drop(1)

    observedFlow.collect(
        SwitchingFlowCollector(sink, selectedState, usedState, 5)
    )
}
