package app.flow11

import app.datatypes.ColorFill
import app.datatypes.ColorFillColor
import app.datatypes.ColorFillGradient
import app.datatypes.GradientModeLinear
import app.render.gradient.GradientStops
import math.ColorValue

/**
 * A fill as the gradient uniforms of a material take it (ShapeMaterial's u_*_gradient_*): the stop
 * count, positions and colours, the linear angle in degrees, and whether it is linear (else radial).
 * One colour is a gradient of two equal stops; no fill, two transparent ones.
 */
fun ColorFill.toGradientSpec(): GradientStops = when (this) {
    is ColorFillGradient -> GradientStops(
        gradient.colorList.size,
        FloatArray(gradient.colorList.size) { gradient.colorList[it].first },
        Array<ColorValue>(gradient.colorList.size) { gradient.colorList[it].second.value },
        (gradient.mode as? GradientModeLinear)?.degrees ?: 0f,
        gradient.mode is GradientModeLinear,
    )
    is ColorFillColor -> GradientStops(2, floatArrayOf(0f, 1f), arrayOf(color.value, color.value), 0f, true)
    else -> GradientStops(2, floatArrayOf(0f, 1f), arrayOf(ColorValue(), ColorValue()), 0f, true)
}
