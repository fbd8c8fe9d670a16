/*
 * One class yields three Compose behaviors, and kind decides how the untyped value, arg and
 * receiver are cast. Kind 0 gives a debounced tap-counting modifier, kind 1 gives a modifier that
 * reports bounds, and any other kind gives an animated overlay. Callers must pass the types the
 * chosen branch casts to, or the cast fails at runtime.
 */
package app.ui4

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize
import kotlin.time.Duration

/**
 * Composable content chosen by [kind]: 0 and 1 build modifiers, any other
 * kind renders inside a BoxWithConstraints scope.
 */
class SwitchableComposable(
    private val value: Any?,
    private val arg: Any,
    private val kind: Int
) {
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun apply(receiver: Any): Any = when (kind) {
        // Each tap increments counter. watchTapCount reacts to the count, and DebouncedCollector
        // sets it back to 0 once taps pause for the timeout.
        0 -> {
            val modifier = receiver as Modifier
            // The effect is launched once, so rememberUpdatedState lets it still call the newest
            // callback.
            val onTrigger = rememberUpdatedState(value as () -> Unit)
            val counter = remember { mutableIntStateOf(0) }
            val haptic = LocalHapticFeedback.current
            LaunchedEffect(Unit) { watchTapCount(counter, haptic, onTrigger) }
            val timeout = arg as Duration
            LaunchedEffect(Unit) { DebouncedCollector(timeout, counter).collect() }
            val onTap = remember { { counter.intValue += 1 } }
            modifier.noRippleClickable(true, onTap)
        }
        1 -> {
            var modifier = receiver as Modifier
            val bounds = LocalVisibleBounds.current
            val callback = value as (Any?) -> Unit
            // Without visible bounds in the composition local, the callback is reported once
            // through reportWithoutBounds and the modifier is returned unchanged.
            if (bounds == null) {
                LaunchedEffect(Unit) { reportWithoutBounds(callback) }
            } else {
                val sizeState = remember { mutableStateOf(Size.Zero) }
                val onSize = remember { { size: IntSize -> sizeState.value = size.toSize() } }
                val sized = modifier.onSizeChanged(onSize)
                // The reporter is rebuilt only when bounds, arg or callback change. It reads the
                // size through sizeState, which onSizeChanged keeps current.
                val onPositioned = remember(bounds, arg, callback) {
                    BoundsReporter(bounds, arg, callback, sizeState)
                }
                modifier = sized.onGloballyPositioned(onPositioned)
            }
            modifier
        }
        else -> {
            val scope = receiver as BoxWithConstraintsScope
            val density = LocalDensity.current
            val containerSize = DpSize(scope.maxWidth, scope.maxHeight)
            val state = value as OverlayState
            // Each composition writes the density, container size and layout size into the overlay
            // state so that its enter transition can read them.
            state.density.value = density
            state.containerSize.value = containerSize
            state.layoutSize.value = arg as IntSize
            // derivedStateOf recomputes the transition only when the state it reads changes.
            val enter = remember { derivedStateOf { state.enterTransition() } }
            AnimatedVisibility(
                visible = state.isVisible.value,
                enter = enter.value,
                exit = fadeOut(spring(stiffness = 10000.0f)),
                content = { OverlayContent(state) }
            )
            // This branch emits UI rather than building a modifier, so it returns Unit.
            Unit
        }
    }
}
