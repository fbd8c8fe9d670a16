package app.ui4

import androidx.compose.ui.graphics.Color

/** A row's label and fill, as ItemRow.render takes them apart: text first, then colour. */
data class ColoredLabel(val text: String, val color: Color)
