package controls

import androidx.compose.runtime.State
import app.reel.sink.Sink
import reels.UpdatePlaybackState
import kotlin.time.Duration.Companion.milliseconds

/**
 * The reels maker's video controls' seek (reels.editorFadeContent makes it with [kind] 7, the one kind a file makes): the
 * time (ms) goes to the screen's sink as a playback update that stops the reel there (LoadRangeAction: the controller's
 * pause at that time).
 */
class StateCallback(private val state: State<*>, @Suppress("UNUSED_PARAMETER") kind: Int) : (Any?) -> Unit {
    override fun invoke(time: Any?) {
        (state.value as Sink).invoke(UpdatePlaybackState(false, null, (time as Long).milliseconds))
    }
}
