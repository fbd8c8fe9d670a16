package app.gallery

import pager.ListState

class TabSyncJob(
    viewModel: LoadedState,
    state: ListState
) {
    private val viewModel: LoadedState = viewModel
    private val tabState: ListState = state

    /**
     * Moves the pager to the selected tab, skipping the call when already there.
     */
    suspend fun run() {

        val ordinal = viewModel.selectedTab.ordinal
        if (tabState.index != ordinal) {
            tabState.setTab(ordinal)
        }
    }
}
