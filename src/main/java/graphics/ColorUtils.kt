package graphics

import androidx.compose.ui.graphics.Color

/** Compose's Color under the names that the compiled-form Java calls (it holds a color as its packed long). */
object ColorUtils {
    /** Color(argb), packed. */
    @JvmStatic
    fun fromArgb(argb: Long): Long = Color(argb).value.toLong()

    /** The packed value of a boxed Color (a state's value), which Java reads as `.value`. */
    @JvmStatic
    fun value(color: Any?): Long = (color as Color).value.toLong()
}
