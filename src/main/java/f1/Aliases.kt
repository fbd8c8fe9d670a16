// constraintlayout-compose's types and calls under the short names that the compiled-form code gives them
// (callers import f1.* for the members).
package f1

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.HorizontalAnchorable
import androidx.constraintlayout.compose.VerticalAnchorable

typealias g_2 = ConstrainScope
typealias h_2 = ConstrainedLayoutReference

val g_2.c: h_2 get() = parent
val g_2.e: HorizontalAnchorable get() = top
val g_2.f: VerticalAnchorable get() = end
val g_2.g: HorizontalAnchorable get() = bottom

val h_2.e get() = top
val h_2.f get() = end
val h_2.g get() = bottom

/** The anchors' linkTo with its defaults mask (2: no margin; goneMargin is always left to its default). */
object i_2 {
    fun a(from: HorizontalAnchorable, to: ConstraintLayoutBaseScope.HorizontalAnchor, margin: Float, mask: Int) =
        from.linkTo(to, Dp(if (mask and 2 != 0) 0f else margin))

    fun b(from: VerticalAnchorable, to: ConstraintLayoutBaseScope.VerticalAnchor, margin: Float, mask: Int) =
        from.linkTo(to, Dp(if (mask and 2 != 0) 0f else margin))
}

/** A dimension: a fixed value, or a symbol such as "spread", "55.0%" or a "w:h" ratio. */
fun v_2(value: Dp?, symbol: String?): Dimension = if (value != null) Dimension.value(value) else Dimension.ratio(symbol!!)
