package app.flow11

import app.datatypes.ColorFill
import app.datatypes.ColorFillColor
import app.datatypes.ColorFillGradient
import app.datatypes.GradientModeLinear
import app.render.gradient.GradientStops

/**
 * A fill as the gradient uniforms of the background and shape materials take it ([GradientStops]): the
 * number of colour stops, their positions and colours, the line's angle in radians and whether the stops
 * lie along a line or in rings. A plain colour is one stop; a fill with no colour has none.
 */
fun toGradientSpec(fill: ColorFill): GradientStops = when (fill) {
    is ColorFillColor -> GradientStops(1, floatArrayOf(0f), arrayOf(fill.color.value), 0f, true)
    is ColorFillGradient -> {
        val stops = fill.gradient.colorList
        val mode = fill.gradient.mode
        GradientStops(
            stops.size,
            FloatArray(stops.size) { stops[it].first },
            Array(stops.size) { stops[it].second.value },
            if (mode is GradientModeLinear) Math.toRadians(mode.degrees.toDouble()).toFloat() else 0f,
            mode is GradientModeLinear,
        )
    }
    else -> GradientStops(0, FloatArray(0), emptyArray(), 0f, true)
}
