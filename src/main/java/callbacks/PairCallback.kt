package callbacks

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

/**
 * The reels maker canvas's size change (reels.editorScreenContent makes it with [kind] 5, the one kind a built file
 * makes): the canvas's size goes to [size], which the video controls read.
 */
class PairCallback(private val kind: Int, private val state: Any?, private val size: MutableState<IntSize>) : (IntSize) -> Unit {
    override fun invoke(value: IntSize) {
        size.value = value
    }
}
