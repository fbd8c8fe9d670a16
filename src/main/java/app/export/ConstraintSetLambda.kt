package app.export

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Constraint blocks for `constrainAs`, placed relative to [anchorRef]; [id] selects the block.
 */
class ConstraintSetLambda(@JvmField val anchorRef: ConstrainedLayoutReference, @JvmField val id: Int) : Function1<Any?, Any?> {

    /**
     * a must be a ConstrainScope, and scope.parent is the parent.
     */
    override fun invoke(a: Any?): Any? {
        when (id) {
            0 -> {
                val scope = a as ConstrainScope
                val parent = scope.parent
                val margin = 20f
                // Three links go to the parent and one to anchorRef's top, all with the same 20f
                // margin.
                f1.i_2.a(scope.top, parent.top, margin, 4)
                f1.i_2.b(scope.start, parent.start, margin, 4)
                f1.i_2.b(scope.end, parent.end, margin, 4)
                val anchor = anchorRef
                f1.i_2.a(scope.bottom, anchor.top, margin, 4)
                // Both dimensions use "spread", so the element fills the space between its links.
                scope.width = f1.v_2(null, "spread")
                scope.height = f1.v_2(null, "spread")
                // The literal is never NaN, so the vertical bias is always set to 0.35, placing
                // the element above the centre.
                if (!0.35f.isNaN()) {
                    scope.verticalBias = 0.35f
                }
                return Unit
            }
            else -> {
                val scope = a as ConstrainScope
                f1.i_2.a(scope.top, scope.parent.top, 0.0f, 6)
                val anchor = anchorRef
                f1.i_2.a(scope.bottom, anchor.top, 0.0f, 6)
                // The "55.0%" string sizes the element as a percentage rather than a fixed value.
                scope.height = f1.v_2(null, "55.0%")
                return Unit
            }
        }
    }
}
