package app.defaults

import app.playback.TrimViewModel
import w3.SavedStateContext
import kotlinx.coroutines.flow.collectLatest

internal class ShareFlowCollector(
    private val source: TrimViewModel,
    private val state: SavedStateContext
) {
    internal suspend fun collect() {
        // A new action cancels an unfinished one, so only the latest completes.
        source.actions.collectLatest {
            ShareRecordingAction(state).invoke(it)
        }
    }
}
