/*
 * Sweeps a diagonal multi-stop gradient across a composable in an endless 1500 ms loop.
 * onGloballyPositioned stores the measured size in state, and that size sets both the sweep range
 * and the gradient's extent.
 */
package app.ui4

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntSize

/**
 * enabled decides whether the gradient is drawn over the content or behind it. shimmerWidthDp
 * serves as the rectangle's alpha and shimmerHeightDp as its blend mode.
 */
internal fun Modifier.shimmer(enabled: Boolean, shimmerWidthDp: Float, shimmerHeightDp: BlendMode): Modifier = composed {
    // Use state to store the actual size of the Composable
    val size = remember { mutableStateOf(IntSize.Zero) }

    val transition = rememberInfiniteTransition("")
    // The offset runs from −2 to +2 times the width, e.g. −200 to 200 px at 100 px, and restarts
    // each cycle. Before the first layout the width is 0, so the offset stays at 0.
    val shimmerOffset = transition.animateFloat(
        -2f * size.value.width,
        2f * size.value.width,
        infiniteRepeatable(tween(1500)),
        "",
    )

    // Highlight and base colors of the shimmer
    val singular = Color(shimmerHighlightColor.toULong())
    val colorBase = Color(shimmerBaseColor.toULong())

    this
        .drawWithCache {
            val offset = shimmerOffset.value
            val currentSize = size.value
            // The gradient starts at the animated offset and spans one width and the full height,
            // so the band slides across as the offset moves.
            val backGroundShimmerColors = Brush.linearGradient(
                0f to singular,
                0.15f to colorBase,
                0.45f to singular,
                0.5f to colorBase,
                0.6f to singular,
                start = Offset(offset, 0f),
                end = Offset(offset + currentSize.width, currentSize.height.toFloat()),
            )
            // When enabled, the rect comes after drawContent, on top. Otherwise onDrawBehind puts
            // it under the content, which still draws.
            if (enabled)
                onDrawWithContent {
                    drawContent()
                    drawRect(
                        brush = backGroundShimmerColors,
                        alpha = shimmerWidthDp,
                        blendMode = shimmerHeightDp,
                    )
                }
            else
                onDrawBehind {
                    drawRect(
                        brush = backGroundShimmerColors,
                        alpha = shimmerWidthDp,
                        blendMode = shimmerHeightDp,
                    )
                }
        }.onGloballyPositioned { coordinates ->
            size.value = coordinates.size
        }
}
