/*
 * Draws the slider in three layers over the vertical centre of the drawing area, in this order: a
 * full-width track line, a second line between two x positions, and the thumb circle at the second
 * line's end. All three colors are read from State at draw time, so a color change redraws without
 * a new instance.
 */
package app.ui.slider

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

class TrackBehindLambda(
    private val startX: Float,
    private val endX: Float,
    private val strokeWidth: Dp,
    private val centerX: Float,
    private val centerY: Float,
    private val trackY: Dp,
    private val startColor: State<Color>,
    private val endColor: State<Color>,
    private val thumbColor: State<Color>,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            // Full track from startX to endX, with rounded caps.
            drawScope.drawLine(
                color = startColor.value,
                start = Offset(startX, drawScope.size.center.y),
                end = Offset(endX, drawScope.size.center.y),
                strokeWidth = strokeWidth.toPx(),
                cap = StrokeCap.Round,
            )
            // Drawn after the full track so it covers it between centerX and centerY.
            drawScope.drawLine(
                color = endColor.value,
                start = Offset(centerX, drawScope.size.center.y),
                end = Offset(centerY, drawScope.size.center.y),
                strokeWidth = strokeWidth.toPx(),
                cap = StrokeCap.Round,
            )
            // Drawn last so the thumb sits on top of both lines; trackY sets its radius.
            drawScope.drawCircle(
                color = thumbColor.value,
                radius = trackY.toPx(),
                center = center.copy(x = centerY),
            )
        }
    }
}
