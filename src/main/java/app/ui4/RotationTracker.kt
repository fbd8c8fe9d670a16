package app.ui4

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.IntSize

/** Turns horizontal drags across the element into a rotation angle. */
class RotationTracker(
    private val sizeState: State<IntSize>,
    private val callback: (Float) -> Unit
) {
    suspend fun track(scope: PointerInputScope) {
        scope.awaitEachGesture {
            // awaitEachGesture reruns this block after each gesture ends, so every press gets its
            // own RotationGesture.
            with(RotationGesture(sizeState, callback)) { trackPointer() }
        }
    }
}

// Maps the x position, as a clamped fraction of the width, to degrees.
internal fun reportAngle(callback: (Float) -> Unit, sizeState: State<IntSize>, position: Offset) {
    // With width 200 and x 50 the fraction is 0.25, giving 90 degrees when FractionRange holds it.
    callback((position.x / sizeState.value.width).coerceIn(FractionRange) * 360.0f)
}
