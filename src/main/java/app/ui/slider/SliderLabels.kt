/*
 * Draws the round 44.dp percentage bubble that PercentLabel places above the slider thumb, with
 * fixed text styling and a thin border in labelColor.
 */
package app.ui.slider

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.textPrimary

/**
 * Helpers that draw the percentage label shown above the slider thumb.
 */
object SliderLabels {
    const val noFlags: Int = 0
    val labelColor: Color = Color(0x2121211A)

    /**
     * The fixed 44.dp size is the same width SliderLayout subtracts when computing the label's
     * horizontal offset, so changing it here shifts where the bubble stops at the track ends.
     */
    @Composable
    fun drawLabel(label: String, modifier: Modifier) {
        // wrapContentHeight centres the single text line vertically inside the 44.dp square, and
        // TextAlign.Center centres it horizontally.
        Text(
            text = label,
            modifier = modifier
                .size(44.dp)
                .background(Color.White)
                .border(1.dp, labelColor, CircleShape)
                .wrapContentHeight(),
            style = TextStyle(
                color = Color.textPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
            ),
        )
    }
}
