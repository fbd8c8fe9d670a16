package app.gallery

import pager.ListState
import state.MutableState2
import app.reel.sink.Sink

class TabChangeJob(
    state: ListState,
    viewModel: LoadedState,
    mutableState: MutableState2
) {


    private val tabState: ListState = state
    private val viewModel: LoadedState = viewModel
    private val callback: MutableState2 = mutableState

    /**
     * Reports a page change back as SelectTab; pager index must match MediaSource entry order.
     * callback.value must be a Sink.
     */
    suspend fun run() {
        if (tabState.index != viewModel.selectedTab.ordinal) {
            val value = callback.value
            val tabs = value as Sink
            tabs(
                SelectTab(MediaSource.entries[tabState.index])
            )
        }
    }
}
