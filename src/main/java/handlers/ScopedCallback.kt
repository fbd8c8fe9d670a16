package handlers

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import app.reel.sink.Sink
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import math.Vector2
import reels.ReelsScreenState
import reels.resolveTapCoroutine

/**
 * The reels maker canvas's double tap (reels.editorScreenContent makes it with [kind] 2, the one kind any file makes):
 * on [scope], the item under the tap is looked up (resolveTapCoroutine) and, when there is one, sent to [onAction]'s sink.
 */
class ScopedCallback(
    private val scope: CoroutineScope,
    private val state: ReelsScreenState,
    private val onAction: MutableState<Sink>,
    private val kind: Int,
) : (Offset) -> Unit {
    override fun invoke(tap: Offset) {
        scope.launch { resolveTapCoroutine(state, Vector2(tap.x, tap.y), onAction) }
    }
}
