package app.flow11

import app.datatypes.Color2
import androidx.compose.ui.graphics.Color as ComposeColor

/**
 * The model's colour of a packed ARGB value (`Color.argbToColor(0xFF..)`), as the gradient presets
 * and effect defaults call it. The first commit's Java wraps the result in `new Color2(..)`, the
 * boxing of a value class; here the colour comes boxed.
 */
fun Color2.Companion.argbToColor(argb: Long): Color2 = Color2(ComposeColor(argb))
