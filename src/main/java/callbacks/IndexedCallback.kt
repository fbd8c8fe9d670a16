package callbacks

import app.commands.ReelsMakerController
import reels.LoadedState

/**
 * The reels maker canvas's turn (reels.editorScreenContent makes it with [kind] 7, the one kind a built file makes): the
 * angle goes to the loaded reel's controller, which sends it to the reel's world.
 */
class IndexedCallback(private val state: Any?, private val kind: Int) : (Float) -> Unit {
    override fun invoke(angle: Float) {
        // The cast throws ClassCastException when the state is not a LoadedState, as the canvas's other gestures do.
        ((state as LoadedState).app as ReelsMakerController).rotate(angle)
    }
}
