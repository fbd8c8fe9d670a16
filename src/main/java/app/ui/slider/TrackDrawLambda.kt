/*
 * Converts slider values to x positions inside the drawing width, inset by widthFraction on each
 * side, and hands them to TrackBehindLambda for drawing.
 */
package app.ui.slider

import androidx.compose.runtime.State
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** Computes the track and thumb positions and draws them behind the content. */
class TrackDrawLambda(
    private val widthFraction: Dp,
    private val valueRange: ClosedFloatingPointRange<Float>,
    private val value: Float,
    private val progressState: State<Float>,
    private val radius: Dp,
    private val startState: State<Color>,
    private val endState: State<Color>,
    private val label: State<Color>,
) : (CacheDrawScope) -> DrawResult {
    override fun invoke(drawScope: CacheDrawScope): DrawResult {
        with(drawScope) {
            // For example, 300px wide with a 20px inset gives x positions from 20 to 280.
            val start = widthFraction.toPx()
            val offset = size.width - widthFraction.toPx()

            // Maps a value in valueRange linearly onto start..offset, clamped. With 0..1 and
            // 20..280, 0.25 maps to 85. A zero-width range maps to start.
            fun pos(v: Float): Float {
                val span = valueRange.endInclusive - valueRange.start
                val fraction = if (span == 0f) 0f else (v - valueRange.start) / span
                return start + (offset - start) * fraction.coerceIn(0f, 1f)
            }

            val startOffset = pos(value)
            // Reading progressState here makes drawWithCache rebuild the cache when it changes.
            val endOffset = pos(progressState.value)

            // The thumb circle is placed at endOffset and uses widthFraction as its radius.
            return onDrawBehind(
                TrackBehindLambda(start, offset, radius, startOffset, endOffset, widthFraction, startState, endState, label)
            )
        }
    }
}
