package app.ui.slider

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Renders the percentage text in the upper half of the slider, shifted
 * horizontally by [padding] so that it follows the thumb.
 */
class PercentLabel(
    private val percent: Float,
    private val padding: Dp,
) {
    @Composable
    fun Content() {
        // The label occupies only the top half of the slider's height, above the track.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.5f),
        ) {
            // toInt truncates toward zero. A percent of 0.456 shows "45" and 0.999 shows "99", so
            // 100 appears only at exactly 1.0.
            val label = (percent * 100f).toInt().toString()
            SliderLabels.drawLabel(
                label = label,
                modifier = Modifier
                    .offset(x = padding)
                    .align(Alignment.CenterStart),
            )
        }
    }
}
