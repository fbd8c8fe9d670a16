// Compose's Color under the short name that the compiled-form code calls, colors as their packed Long.
package m0

import androidx.compose.ui.graphics.Color

object u_2 {
    @JvmField val c: Long = Color.Black.value.toLong()
    @JvmField val e: Long = Color.White.value.toLong()
    @JvmField val h: Long = Color.Transparent.value.toLong()
    @JvmField val b = Color.Companion

    /** copy(alpha = alpha) */
    @JvmStatic fun b(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

    @JvmStatic fun c(color: Long): Float = Color(color.toULong()).alpha

    @JvmStatic fun h(color: Long): String = Color(color.toULong()).toString()
}
