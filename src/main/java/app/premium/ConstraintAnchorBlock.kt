/*
 * A Function1 whose kind picks one of two bodies; the companion holds one shared instance per
 * kind, parentEndAnchor for kind 0 and parentBottomAnchor for kind 1.
 */
package app.premium

import f1.*

class ConstraintAnchorBlock(val kind: Int) : Function1<f1.g_2, Unit> {
    companion object {
        @JvmField
        val parentEndAnchor = ConstraintAnchorBlock(0)

        @JvmField
        val parentBottomAnchor = ConstraintAnchorBlock(1)
    }

    // Links the constrained anchors to the matching anchors of the parent
    override fun invoke(constrain_as: f1.g_2) {
        // Any kind other than 0 takes the else branch. Kind 0 makes two calls, on fields e and f,
        // and the else branch one call, on g. Each call pairs a field with the same field of c,
        // with 0.0F and 6.
        when (kind) {
            0 -> {
                val parent = constrain_as.c
                f1.i_2.a(constrain_as.e, parent.e, 0.0F, 6)
                f1.i_2.b(constrain_as.f, parent.f, 0.0F, 6)
            }
            else -> {
                val parent = constrain_as.c
                f1.i_2.a(constrain_as.g, parent.g, 0.0F, 6)
            }
        }
    }
}
