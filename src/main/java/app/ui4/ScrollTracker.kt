package app.ui4

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

/** Reports pointer positions as fractions of the element's size. */
class ScrollTracker(
    private val onFraction: (Float, Float) -> Unit,
    private val onPosition: (Offset) -> Unit
) {
    suspend fun track(scope: PointerInputScope) {
        scope.awaitEachGesture {
            // A fresh ItemCollector is made per gesture.
            with(ItemCollector(scope, onFraction, onPosition)) { trackPointer() }
        }
    }
}

// The vertical fraction is flipped so that the bottom edge maps to the range start.
internal fun reportFraction(
    scope: PointerInputScope,
    onFraction: (Float, Float) -> Unit,
    onPosition: (Offset) -> Unit,
    position: Offset
) {
    val x = (position.x / scope.size.width).coerceIn(FractionRange)
    // The fraction is clamped before flipping: y 100 on a height of 400 gives 0.25, reported as
    // 0.75.
    val y = 1.0f - (position.y / scope.size.height).coerceIn(FractionRange)
    onFraction(x, y)
    // Fractions are always reported before the raw position.
    onPosition(position)
}
