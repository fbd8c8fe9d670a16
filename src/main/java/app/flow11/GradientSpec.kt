package app.flow11

import app.datatypes.ColorFill
import app.datatypes.ColorFillColor
import app.datatypes.ColorFillGradient
import app.datatypes.GradientModeLinear
import math.ColorValue

/**
 * A fill as the gradient uniforms of the background and shape materials take it: the number of
 * colour stops ([id]), their [positions] and [colors], the line's angle in radians ([offset]) and
 * whether the stops lie along a line ([enabled]) or in rings.
 */
class GradientSpec(
    val id: Int,
    val positions: FloatArray,
    val colors: Array<ColorValue>,
    val offset: Float,
    val enabled: Boolean,
)

/** A plain colour is one stop; a fill with no colour has none. */
fun toGradientSpec(fill: ColorFill): GradientSpec = when (fill) {
    is ColorFillColor -> GradientSpec(1, floatArrayOf(0f), arrayOf(fill.color.value), 0f, true)
    is ColorFillGradient -> {
        val stops = fill.gradient.colorList
        val mode = fill.gradient.mode
        GradientSpec(
            stops.size,
            FloatArray(stops.size) { stops[it].first },
            Array(stops.size) { stops[it].second.value },
            if (mode is GradientModeLinear) Math.toRadians(mode.degrees.toDouble()).toFloat() else 0f,
            mode is GradientModeLinear,
        )
    }
    else -> GradientSpec(0, FloatArray(0), emptyArray(), 0f, true)
}
