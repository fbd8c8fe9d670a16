package app.render.gradient

import math.ColorValue

// Class: GradientStops
// Extends: Any

class GradientStops(
    val id: Int,
    val positions: FloatArray,
    val colors: Array<ColorValue>,
    val offset: Float,
    val enabled: Boolean
)
