package callbacks

import androidx.compose.runtime.MutableIntState
import app.commands.ReelsMakerController
import reels.LoadedState

/**
 * The reels maker's callbacks that reels.editorScreenContent and editorFadeContent make: [kind] 7, the canvas's turn (the
 * angle goes to the loaded reel's controller, which sends it to the reel's world); 8, the video controls' bar width in
 * px, kept in [state] (their control index) for the bar's thumb.
 */
class IndexedCallback(private val state: Any?, private val kind: Int) : (Float) -> Unit {
    override fun invoke(value: Float) {
        if (kind == 8) {
            (state as MutableIntState).intValue = value.toInt()
            return
        }
        // The cast throws ClassCastException when the state is not a LoadedState, as the canvas's other gestures do.
        ((state as LoadedState).app as ReelsMakerController).rotate(value)
    }
}
