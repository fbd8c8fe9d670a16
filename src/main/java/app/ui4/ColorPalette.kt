/*
 * Fixed dark palette: black background, black at 0.2 alpha as the surface, and both accent values
 * taken from ComposeIconHolder.accentColor, each returned by its ColorPalette2 override.
 */
package app.ui4

import graphics.ColorValue
import app.compose3.ComposeIconHolder

object ColorPalette : ColorPalette2 {
    val BACKGROUND = ColorValue.Black
    val SURFACE = ColorValue.withAlpha(0.2f, BACKGROUND)
    val ACCENT = ComposeIconHolder.accentColor
    val ACCENT_DIM = ComposeIconHolder.accentColor

    override fun surface() = SURFACE

    override fun background() = BACKGROUND

    override fun accentDim() = ACCENT_DIM

    override fun accent() = ACCENT
}
