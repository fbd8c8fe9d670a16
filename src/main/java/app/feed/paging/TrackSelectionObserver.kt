package app.feed.paging

import app.export.StateSource
import app.reels2.SwitchingFlowCollector
import options.ItemList
import T.b1
import T.e0_2
import T.s_2
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop

suspend fun trackSelectionObserver(
    source: b1<*>,
    sink: ItemList<*>,
    selectedState: e0_2<*>,
    usedState: e0_2<*>
) {
    val stateFlow = s_2.Q(StateSource(source, 16))

    val observedFlow =
        stateFlow
            .distinctUntilChanged()
            .drop(1)

    observedFlow.collect(
        SwitchingFlowCollector(sink, selectedState, usedState, 5)
    )
}
