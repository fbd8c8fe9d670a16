/*
 * The reverse of TabChangeJob: scrolls the pager to the selected tab's ordinal, skipping the call
 * when it already shows that page.
 */
package app.gallery

import androidx.compose.foundation.pager.PagerState as ListState

internal class TabSyncJob(
    viewModel: LoadedState,
    state: ListState
) {
    private val viewModel: LoadedState = viewModel
    private val tabState: ListState = state

    suspend fun run() {

        val ordinal = viewModel.selectedTab.ordinal
        if (tabState.currentPage != ordinal) {
            tabState.scrollToPage(ordinal)
        }
    }
}
