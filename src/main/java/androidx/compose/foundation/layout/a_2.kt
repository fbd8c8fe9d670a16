// Foundation's padding and offset under the short names that the compiled-form code
// calls (dp as numbers; a set bit of mask leaves that argument at its default of 0).
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object a_2 {
    private fun dp(value: Number, mask: Int, bit: Int) = if (mask and bit != 0) 0.dp else value.toFloat().dp

    @JvmStatic fun a(horizontal: Number, vertical: Number, mask: Int) = PaddingValues(dp(horizontal, mask, 1), dp(vertical, mask, 2))
    @JvmStatic fun g(m: Modifier, x: Number, y: Number) = m.offset(x.toFloat().dp, y.toFloat().dp)
    @JvmStatic fun h(m: Modifier, x: Number, y: Number, mask: Int) = m.offset(dp(x, mask, 1), dp(y, mask, 2))
    @JvmStatic fun j(m: Modifier, all: Number) = m.padding(all.toFloat().dp)
    @JvmStatic fun k(m: Modifier, horizontal: Number, vertical: Number) = m.padding(horizontal.toFloat().dp, vertical.toFloat().dp)
    @JvmStatic fun l(m: Modifier, horizontal: Number, vertical: Number, mask: Int) = m.padding(dp(horizontal, mask, 1), dp(vertical, mask, 2))

    @JvmStatic fun n(m: Modifier, start: Number, top: Number, end: Number, bottom: Number, mask: Int) =
        m.padding(dp(start, mask, 1), dp(top, mask, 2), dp(end, mask, 4), dp(bottom, mask, 8))
}
