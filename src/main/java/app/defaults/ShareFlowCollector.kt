/*
 * Forwards each action from the trim view model to a new ShareRecordingAction; collectLatest
 * cancels a handler still running when the next action arrives.
 */
package app.defaults

import app.playback.TrimViewModel
import androidx.navigation.NavHostController
import kotlinx.coroutines.flow.collectLatest

internal class ShareFlowCollector(
    private val source: TrimViewModel,
    private val state: NavHostController
) {
    internal suspend fun collect() {
        source.actions.collectLatest {
            ShareRecordingAction(state).invoke(it)
        }
    }
}
