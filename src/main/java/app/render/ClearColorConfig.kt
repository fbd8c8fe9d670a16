package app.render

import graphics.ColorValue

/** How a camera clears its target before drawing. */
sealed interface ClearColorConfig

/** Clears the target to the given color. */
data class CustomFill(val color: ColorValue) : ClearColorConfig
