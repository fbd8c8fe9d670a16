/*
 * Converts between six-digit hex RGB strings and Compose colors, and sets a packed color's alpha
 * after clamping it to 0..1.
 */
package app.color

import app.logging.Logger2
import androidx.compose.ui.graphics.Color as ColorValue
import androidx.compose.ui.graphics.toArgb

/**
 * Takes an optional leading #, then exactly three two-digit hex pairs; strings with an alpha pair
 * don't match.
 */
val HEX_PATTERN= Regex(pattern="^#?([a-fA-F0-9]{2})([a-fA-F0-9]{2})([a-fA-F0-9]{2})$")

fun String.hexToColor(): ColorValue? =
    runCatching {
        val r=run {
            // A string that doesn't match returns null without logging; any other failure is
            // logged and also yields null.
            val match =HEX_PATTERN.find(this)?:return null
            val (redHex,greenHex,blueHex)=match.destructured
            val red=redHex.toInt(radix=16)
            val green=greenHex.toInt(radix=16)
            val blue=blueHex.toInt(radix=16)
            // Packs the channels as opaque ARGB, e.g. "#FF8000" gives 0xFFFF8000.
            val value=(
                (0xFF shl 24)or(blue and 0xFF)or((green and 0xFF) shl 8)or((red and 0xFF) shl 16)
                )
            ColorValue(value)
        }
        r
    }.onFailure {
        Logger2.logError("String.hexToColor()",it)
    }.getOrNull()

fun colorToHex(color:Long):String{
    val colorInt = ColorValue(color.toULong()).toArgb()
    val red = ((colorInt shr 16) and 0xFF).toByte()
    val green = ((colorInt shr 8) and 0xFF).toByte()
    val blue = (colorInt and 0xFF).toByte()
    // Each channel prints as two lowercase hex digits, with no # and no alpha.
    return "%02x%02x%02x".format(red, green, blue) // 输出 RGB 格式的十六进制值
}

fun withAlpha(alpha:Float,color:Long):Long {
    return ColorValue(color.toULong()).copy(alpha = alpha.coerceIn(0f,1f)).value.toLong()
}
