package If

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

/**
 * The reels maker's playback bar's layout (q_2.v, kind 0): while [measure] asks for it (at first and after each new
 * canvas size, J_2), the bar's width in px goes to [onLayout] (the controls' IndexedCallback 8, their bar width).
 */
class G_2(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val measure: MutableState<Boolean>,
    private val onLayout: (Float) -> Unit,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        if (measure.value) {
            onLayout(coordinates.size.width.toFloat())
            measure.value = false
        }
    }
}
