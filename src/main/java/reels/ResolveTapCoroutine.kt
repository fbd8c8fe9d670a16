package reels

import androidx.compose.runtime.MutableState
import app.commands.ReelsMakerController
import app.reel.sink.Sink as ActionDispatcher
import kotlinx.coroutines.CoroutineScope
import math.Vector2

/**
 * Resolves the item under a tap and dispatches [DoubleTap] for it when one is found.
 *
 * @param model Current screen state; must be a [LoadedState]
 * @param tap Tap position
 * @param onAction Holder of the current action dispatcher
 */
public suspend fun CoroutineScope.resolveTapCoroutine(
    model: ReelsScreenState,
    tap: Vector2,
    onAction: MutableState<ActionDispatcher>,
) {
    // The cast throws ClassCastException when the model is not a LoadedState.
    val app = (model as LoadedState).app as ReelsMakerController
    val selectedItem = app.findItemAt(tap).await()
    // A null result means nothing is under the tap, and no action is sent.
    if (selectedItem != null) {
        onAction.value.invoke(DoubleTap(selectedItem))
    }
}
