/*
 * Builds a horizontal slider whose thumb position is kept in pixels and converted to and from the
 * value range with positionOf. Each drag delta moves the pixel position, maps it back to a value,
 * stores that value in pointerPos and reports it through onValueChangeStart. When dragging becomes
 * false, StateCollector reports pointerPos through onValueChange. ValueUpdater moves the thumb to
 * match the external value whenever that value changes, except during a drag. The track and thumb
 * are drawn by TrackDrawLambda inside drawWithCache, and PercentLabel fades in while dragging.
 */
package app.ui.slider

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import app.ui.FadeInVisibility as FadeVisibility
import kotlin.math.max
import kotlin.math.min

/**
 * Lays out the track, thumb and optional percentage label inside the slider
 * container and handles horizontal drags on the track.
 */
class SliderLayout(
    private val value: Float,
    private val onValueChangeStart: (Float) -> Unit,
    private val onValueChange: (Float) -> Unit,
    private val valueRange: ClosedFloatingPointRange<Float>,
    private val colors: SliderColors,
    private val trackPadding: Dp,
    private val showLabel: Boolean,
    private val endPadding: Float,
    private val startPadding: Dp,
) {
    @Composable
    fun BoxWithConstraintsScope.Content() {
        // These updated states let the drag lambda and the LaunchedEffect(Unit) collector, which
        // are created once, always call the latest callbacks and read the latest value without
        // restarting.
        val valueState = rememberUpdatedState(value)
        val onValueChangeStartState = rememberUpdatedState(onValueChangeStart)
        val onValueChangeState = rememberUpdatedState(onValueChange)
        val thumbPadding = trackPadding

        // Set only by the draggable start and stop callbacks; it gates the label, blocks
        // ValueUpdater and triggers the final onValueChange.
        val dragging = remember { mutableStateOf(false) }
        // Holds a value in valueRange units, not pixels, and starts as the initial value.
        val pointerPos = remember { mutableFloatStateOf(value) }
        LaunchedEffect(Unit) {
            // snapshotFlow also emits the initial false, so onValueChange fires once with the
            // starting value when this effect launches, and again after every drag ends.
            StateCollector(dragging, { v -> onValueChangeState.value(v) }, pointerPos).collect(this)
        }

        val density = LocalDensity.current
        // The pixel range is inset by thumbPadding on both sides, so the thumb circle stays inside
        // the width. For example, 300px wide with 20px padding gives 20..280. If the width is
        // below twice the padding, minPx is clamped to maxPx, the range collapses to one point,
        // and positionOf returns its start.
        val maxPx = max(constraints.maxWidth.toFloat() - with(density) { thumbPadding.toPx() }, 0f)
        val minPx = min(with(density) { thumbPadding.toPx() }, maxPx)
        val pixelRange = minPx..maxPx

        // Remembered without keys, so only the first value seeds it and later changes arrive
        // through ValueUpdater.
        val inertRangePos = remember {
            mutableFloatStateOf(positionOf(valueRange, pixelRange, valueState.value))
        }
        // Restarts on every external value change and captures the pixelRange from that
        // composition.
        LaunchedEffect(valueState.value) {
            ValueUpdater(inertRangePos, dragging, valueState, valueRange, pixelRange).update(this)
        }
        // Example: with pixels 20..280, range 0..1 and position 140, a delta of +10 gives 150,
        // which maps to (150-20)/260 = 0.5.
        val draggableState = rememberDraggableState { delta ->
            inertRangePos.floatValue =
                (inertRangePos.floatValue + delta).coerceIn(pixelRange.start, pixelRange.endInclusive)
            val newValue = positionOf(pixelRange, valueRange, inertRangePos.floatValue)
            pointerPos.floatValue = newValue
            onValueChangeStartState.value(newValue)
        }

        // Each SliderColors field is converted with toULong and used as a packed Color value.
        val inactiveTrackColor = rememberUpdatedState(Color(colors.inactiveTrackColor.toULong()))
        val activeTrackColor = rememberUpdatedState(Color(colors.activeTrackColor.toULong()))
        val thumbColor = rememberUpdatedState(Color(colors.thumbColor.toULong()))

        // Horizontal offset of the 44.dp wide label so that it follows the thumb
        val fullWidth = maxWidth
        // The offset uses the value passed in, not pointerPos, so the label follows the drag only
        // as fast as the caller feeds the value back. For example, a width of 300.dp and a value
        // of 0.25 in 0..1 give (300-44).dp * 0.25 = 64.dp.
        val clampedValue = value.coerceIn(valueRange.start, valueRange.endInclusive)
        val span = valueRange.endInclusive - valueRange.start
        val labelOffset =
            (fullWidth - 44.dp) * (if (span == 0f) 0f else (clampedValue - valueRange.start) / span).coerceIn(0f, 1f)

        Box(modifier = Modifier.fillMaxSize()) {
            FadeVisibility(showLabel && dragging.value) {
                PercentLabel(percent = value, padding = labelOffset).Content()
            }
            // The remembered states keep the same identity, so the cache object is rebuilt only
            // when the padding, range or endPadding change. drawWithCache re-runs the block when
            // valueState changes, because the block reads it.
            val trackDraw = remember(
                thumbPadding, valueRange, endPadding, valueState,
                inactiveTrackColor, startPadding, activeTrackColor, thumbColor,
            ) {
                TrackDrawLambda(
                    thumbPadding, valueRange, endPadding, valueState,
                    startPadding, inactiveTrackColor, activeTrackColor, thumbColor,
                )
            }
            // The height is twice thumbPadding, matching the thumb circle's diameter, so the touch
            // area covers the thumb.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(thumbPadding * 2)
                    .drawWithCache(trackDraw)
                    .draggable(
                        state = draggableState,
                        orientation = Orientation.Horizontal,
                        startDragImmediately = true,
                        onDragStarted = { dragging.value = true },
                        onDragStopped = { dragging.value = false },
                    )
                    .align(Alignment.Center),
            )
        }
    }
    companion object {
        /** Maps [value] from the [pos] range onto [range], clamped to its ends. */
        fun positionOf(
            pos: ClosedFloatingPointRange<Float>,
            range: ClosedFloatingPointRange<Float>,
            value: Float,
        ): Float {
            // Example: mapping 0.5 from pos 0..1 onto 20..280 gives 20 + 260 * 0.5 = 150. A
            // zero-width pos range returns range.start, and inputs outside pos are clamped to
            // range's ends.
            val span = pos.endInclusive - pos.start
            val fraction = if (span == 0f) 0f else (value - pos.start) / span
            val clamped = fraction.coerceIn(0f, 1f)
            return range.start + (range.endInclusive - range.start) * clamped
        }
    }
}
