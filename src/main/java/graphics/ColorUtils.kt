package graphics

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

/**
 * Compose's colour functions under the name the project's Java gives them. fromArgb is Compose's
 * Color(argb), handed to Java as the Color object: Java can't box a value class itself (the first
 * commit's `new ColorValue(..)` around it is that boxing).
 */
object ColorUtils {
    @JvmStatic
    fun fromArgb(argb: Long): Any = Color(argb)

    /** Color(argb) as its packed value (the sticker panel's tint). */
    fun color(argb: Long): Long = Color(argb).value.toLong()

    val rectangleShape: Shape = RectangleShape
}
