/*
 * Reads a MusicState from stateRef and suspends while the pager scrolls to its selectedPage.
 */
package app.feed.paging

import androidx.compose.foundation.pager.PagerState as ListState
import T.e0_2

suspend fun saveProgress(
    repository: ListState,
    stateRef: e0_2<*>
) {
    val currentState = stateRef.value as MusicState

    repository.scrollToPage(currentState.selectedPage)
}
