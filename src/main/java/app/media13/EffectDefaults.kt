package app.media13

import app.datatypes.Color2
import app.datatypes.ColorFill
import app.datatypes.ColorFillColor
import app.datatypes.NoneFill

/** A shape's default fill and border (the Kotlin form of EffectDefaults.java). */
object EffectDefaults {
    /** Light grey, 0xFFCACACA. */
    val defaultColor: ColorFill = ColorFillColor(Color2(androidx.compose.ui.graphics.Color(0xFFCACACA)))

    /** No border fill. */
    val defaultBackground: ColorFill = NoneFill
}
