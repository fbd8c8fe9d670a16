/*
 * sliderWithValue keeps a local copy of the value so the display responds at once. It animates
 * that copy and forwards drag updates to the caller through a conflated channel, which a coroutine
 * drains. sliderContent sizes the container and passes everything on to SliderLayout.
 */
@file:JvmName("SliderKt")

package app.ui.slider

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.range.ClosedFloatRange
import kotlinx.coroutines.channels.Channel

@Composable
fun sliderWithValue(
    value: Float,
    modifier: Modifier,
    onValueChange: (Float) -> Unit,
    valueRange: ClosedFloatRange,
    thumbWidth: Float = 0f,
    minValue: Float = SliderDimens.minWidth,
    maxValue: Float = SliderDimens.maxWidth,
    colors: SliderColors,
    showLabel: Boolean = false,
    onValueChangeFinished: (Float) -> Unit = {}
) {
    // Conflated, so only the latest value is forwarded to onValueChange
    val channel = remember { Channel<Float>(Channel.CONFLATED) }
    // The channel loop outlives recompositions, so it reads the newest callback through this state
    // instead of restarting the effect.
    val onValueChangeState = rememberUpdatedState(onValueChange)
    LaunchedEffect(Unit) {
        // The loop ends when the channel is closed on dispose.
        for (next in channel) onValueChangeState.value(next)
    }
    DisposableEffect(Unit) {
        onDispose { channel.close() }
    }

    // Keyed on value, the local state resets whenever the caller passes a new value. Drag edits
    // persist only between such changes.
    val currentValue = remember(value) { mutableFloatStateOf(value) }

    // The layout receives this animated value, not the raw one, so the thumb follows drags through
    // a very stiff spring.
    val valueText by animateFloatAsState(
        currentValue.floatValue,
        spring(stiffness = 10000f),
        label = "Slider#value"
    )

    // minValue and maxValue are passed by position into minWidth and maxWidth. The finish callback
    // reports the local value and ignores the argument it receives.
    sliderContent(
        valueText,
        modifier,
        {
            currentValue.floatValue = it
            // On a conflated channel trySend never suspends. If 0.2, 0.3 and 0.4 arrive before the
            // loop runs, the caller may see only 0.4.
            channel.trySend(it)
        },
        valueRange = valueRange,
        thumbWidth = thumbWidth,
        minValue,
        maxValue,
        colors,
        showLabel,
        { onValueChangeFinished(currentValue.floatValue) }
    )
}

@Composable
fun sliderContent(
    value: Float,
    modifier: Modifier,
    onValueChange: (Float) -> Unit,
    valueRange: ClosedFloatRange,
    thumbWidth: Float,
    minWidth: Float,
    maxWidth: Float,
    colors: SliderColors,
    showLabel: Boolean,
    onValueChangeFinished: (Float) -> Unit
) {
    // For example, a maxWidth of 12 makes the box at least 24 dp wide and 24 dp tall, on top of
    // the minimum interactive size.
    val minSize = maxWidth * 2
    BoxWithConstraints(
        modifier = modifier.minimumInteractiveComponentSize().sizeIn(minWidth = minSize.dp, minHeight = minSize.dp)
    ) {
        // The callbacks are crossed over: per-drag updates go in as onValueChangeStart and the
        // finish callback as onValueChange. thumbWidth is passed as a raw float end padding, while
        // minWidth and maxWidth become dp paddings.
        with(SliderLayout(
            value = value,
            onValueChangeStart = onValueChange,
            onValueChange = onValueChangeFinished,
            valueRange = valueRange,
            colors = colors,
            trackPadding = maxWidth.dp,
            showLabel = showLabel,
            endPadding = thumbWidth,
            startPadding = minWidth.dp
        )) {
            Content()
        }
    }
}
