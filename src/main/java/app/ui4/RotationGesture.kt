/*
 * Follows one pointer from its first press, even a press already consumed, and passes each of its
 * positions, with the callback and the size state, to reportAngle.
 */
package app.ui4

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.unit.IntSize

/** Follows one pressed pointer and reports its angle (RotationTracker's gesture, as ItemCollector is ScrollTracker's). */
class RotationGesture(
    private val sizeState: State<IntSize>,
    private val callback: (Float) -> Unit
) {
    suspend fun AwaitPointerEventScope.trackPointer() {
        val down = awaitFirstDown(requireUnconsumed = false)
        reportAngle(callback, sizeState, down.position)
        while (true) {
            val change = awaitPointerEvent().changes.firstOrNull { it.id == down.id }
            // Tracking ends once that pointer lifts or drops out of an event, and changes another
            // handler consumed are skipped.
            if (change == null || !change.pressed) return
            if (!change.isConsumed) {
                change.consume()
                reportAngle(callback, sizeState, change.position)
            }
        }
    }
}
