// Foundation's size modifiers under the short names that the compiled-form code calls (dp as numbers).
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object d_2 {
    /** fillMaxSize(), the shared element that the compiled-form code reads. */
    @JvmField val c: Modifier = Modifier.fillMaxSize()

    @JvmStatic fun b(m: Modifier, fraction: Float) = m.fillMaxHeight(fraction)
    @JvmStatic fun c(m: Modifier, fraction: Float) = m.fillMaxWidth(fraction)
    @JvmStatic fun d(m: Modifier, height: Number) = m.height(height.toFloat().dp)
    @JvmStatic fun i(m: Modifier, size: Number) = m.size(size.toFloat().dp)
    @JvmStatic fun j(m: Modifier, width: Number, height: Number) = m.size(width.toFloat().dp, height.toFloat().dp)
    @JvmStatic fun l(m: Modifier, width: Number) = m.width(width.toFloat().dp)

    /** widthIn(min, max); a set bit of mask leaves that bound unspecified. */
    @JvmStatic fun m(m: Modifier, min: Number, max: Number, mask: Int) = m.widthIn(
        if (mask and 1 != 0) androidx.compose.ui.unit.Dp.Unspecified else min.toFloat().dp,
        if (mask and 2 != 0) androidx.compose.ui.unit.Dp.Unspecified else max.toFloat().dp
    )
}
