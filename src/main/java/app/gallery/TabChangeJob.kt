/*
 * Reports a pager swipe to the view model: when the pager's current page differs from the selected
 * tab's ordinal, the value held in mutableState is invoked as a Sink with a SelectTab for the
 * matching MediaSource.
 */
package app.gallery

import androidx.compose.foundation.pager.PagerState as ListState
import runtime.MutableState2
import app.reel.sink.Sink

internal class TabChangeJob(
    state: ListState,
    viewModel: LoadedState,
    mutableState: MutableState2<*>
) {


    private val tabState: ListState = state
    private val viewModel: LoadedState = viewModel
    private val callback: MutableState2<*> = mutableState

    suspend fun run() {
        if (tabState.currentPage != viewModel.selectedTab.ordinal) {
            val value = callback.value
            val tabs = value as Sink
            tabs(
                SelectTab(MediaSource.entries[tabState.currentPage])
            )
        }
    }
}
