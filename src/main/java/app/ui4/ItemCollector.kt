/*
 * Feeds reportFraction from a single gesture: the first press and every later unconsumed move of
 * that same pointer become size fractions and raw positions there. trackPointer extends the
 * pointer event scope, so ScrollTracker runs it inside each awaitEachGesture.
 */
package app.ui4

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputScope

/** Follows one pressed pointer and reports its position until it is released. */
class ItemCollector(
    private val scope: PointerInputScope,
    private val onOffset: (Float, Float) -> Unit,
    private val onPosition: (Offset) -> Unit
) {
    suspend fun AwaitPointerEventScope.trackPointer() {
        // With requireUnconsumed = false, a press that another handler already consumed still
        // starts tracking.
        val down = awaitFirstDown(requireUnconsumed = false)
        reportFraction(scope, onOffset, onPosition, down.position)
        while (true) {
            val change = awaitPointerEvent().changes.firstOrNull { it.id == down.id }
            // Tracking ends when the event no longer carries this pointer's change or the pointer
            // is lifted.
            if (change == null || !change.pressed) return
            if (!change.isConsumed) {
                // Consuming before reporting stops later handlers from acting on the same move.
                change.consume()
                reportFraction(scope, onOffset, onPosition, change.position)
            }
        }
    }
}
