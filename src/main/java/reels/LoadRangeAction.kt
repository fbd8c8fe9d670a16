package reels

import kotlin.time.Duration
import kotlinx.coroutines.Deferred
import app.commands.ReelsMakerController
import app.range.rangeTo
import reels.Action as ReelsMakerAction
import reels.UpdatePlaybackState as EditorState

/**
 * Starts or stops playback for an [EditorState] action.
 *
 * While playing, the whole range from zero to the video duration is played;
 * otherwise playback is paused.
 *
 * @property action Action to handle; must be an [EditorState]
 * @property model LoadedState holding the video duration
 */
class LoadRangeAction(
    private val action: ReelsMakerAction,
    private val model: LoadedState,
) : (ReelsMakerController) -> Deferred<*> {
    /**
     * @param app The ReelsMakerController instance
     * @return Deferred of the started operation
     */
    override fun invoke(app: ReelsMakerController): Deferred<*> {
        // The cast throws ClassCastException when the action is not an EditorState.
        val state = action as EditorState
        if (state.isPlaying) {
            val start = Duration.ZERO
            val end = model.videoControls.totalVideoDuration
            // Playback always covers the whole video from zero, whatever the current position; the
            // update's time is passed through unchanged.
            val timeRange = start..end
            return app.play(timeRange, state.time)
        } else {
            return app.pause(state.time)
        }
    }
}
