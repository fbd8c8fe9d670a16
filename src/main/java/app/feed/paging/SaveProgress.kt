package app.feed.paging

import G.ListState
import G.SizeInfo
import T.e0_2

suspend fun saveProgress(
    repository: ListState,
    stateRef: e0_2<*>
) {
    // Throws ClassCastException if stateRef does not hold a MusicState.
    val currentState = stateRef.value as MusicState

    SizeInfo.loadPage(repository, currentState.selectedPage)
}
