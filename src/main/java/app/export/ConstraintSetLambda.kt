package app.export

import f1.*

/**
 * Constraint blocks for `constrainAs`, placed relative to [anchorRef]; [id] selects the block.
 */
class ConstraintSetLambda(@JvmField val anchorRef: f1.h_2, @JvmField val id: Int) : Function1<Any?, Any?> {

    /**
     * a must be an f1.g_2 scope, and scope.c is the parent.
     */
    override fun invoke(a: Any?): Any? {
        when (id) {
            0 -> {
                val scope = a as f1.g_2
                val parent = scope.c
                val margin = 20f
                // Three links go to the parent and one to anchorRef's e, all with the same 20f
                // margin.
                f1.i_2.a(scope.e, parent.e, margin, 4)
                f1.i_2.b(scope.d, parent.d, margin, 4)
                f1.i_2.b(scope.f, parent.f, margin, 4)
                val anchor = anchorRef
                f1.i_2.a(scope.g, anchor.e, margin, 4)
                // Both dimensions use "spread", so the element fills the space between its links.
                scope.c(f1.v_2(null, "spread"))
                scope.a(f1.v_2(null, "spread"))
                // The literal is never NaN, so the vertical bias is always set to 0.35, placing
                // the element above the centre.
                if (!0.35f.isNaN()) {
                    scope.verticalBias = 0.35f
                }
                return Unit
            }
            else -> {
                val scope = a as f1.g_2
                f1.i_2.a(scope.e, scope.c.e, 0.0f, 6)
                val anchor = anchorRef
                f1.i_2.a(scope.g, anchor.e, 0.0f, 6)
                // The "55.0%" string sizes the element as a percentage rather than a fixed value.
                scope.a(f1.v_2(null, "55.0%"))
                return Unit
            }
        }
    }
}
