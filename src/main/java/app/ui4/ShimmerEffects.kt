package app.ui4

import androidx.compose.ui.Modifier

/**
 * Base color for the shimmer effect, 0xFFEEEEEE.
 */
@JvmField
val shimmerBaseColor = m0.S_2.d(4293848814L)

/**
 * Highlight color for the shimmer effect, 0xFFF6F6F6.
 */
@JvmField
val shimmerHighlightColor = m0.S_2.d(4294375158L)

/**
 * Applies a shimmer effect to [modifier].
 *
 * @param flags bit 2 set means [isLoading] was left out and is false
 * @param isLoading whether the shimmer effect should be displayed
 * @return the modifier with the shimmer effect applied
 */
fun shimmerEffect(flags: Int, modifier: Modifier, isLoading: Boolean): Modifier {
    // Bit 2 overrides the passed isLoading, e.g. flags 2 gives false even when isLoading is true.
    val loading = if ((flags and 2) != 0) false else isLoading
    // ShimmerModifierFactory(loading, 1.0f, 3) is shimmer's composed block (ShimmerModifier.kt); 3 is BlendMode.SrcOver.
    return modifier.shimmer(loading, 1.0f, androidx.compose.ui.graphics.BlendMode.SrcOver)
}

val initialDelay = 0
