/*
 * Supplies a reusable ConstraintLayout constraint block. It centers an element vertically in its
 * parent, pins its end 16dp from the parent's end and sizes it to a fixed 24dp square. When
 * startPadding is false, it removes the element from layout with Gone.
 */
package app.onboarding

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility

class PromotionConstraints(
    val startPadding: Boolean,
) : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        with(constraints) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            end.linkTo(anchor = parent.end, margin = 16.dp)

            val startMargin = 24.dp
            width = Dimension.value(startMargin)
            height = Dimension.value(startMargin)
            visibility = if (startPadding) {
                Visibility.Visible
            } else {
                Visibility.Gone
            }
        }
    }
}
