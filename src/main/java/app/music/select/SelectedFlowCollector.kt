/*
 * Feeds each non-null selection from uiState into one TrackAnimateJob. collectLatest cancels an
 * unfinished scroll when a newer selection arrives.
 */
package app.music.select

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import lazy.ScrollController

internal class SelectedFlowCollector(
    private val state: SelectionState,
    private val controller: ScrollController,
) {
    suspend fun run() {
        state.uiState
            .filterNotNull()
            .collectLatest(TrackAnimateJob(state, controller)::run)
    }
}
