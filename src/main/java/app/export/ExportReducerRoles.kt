/*
 * Draws one export option row from an ExportOptionData. The call either skips, when its changed
 * flags and the composer allow it, or opens a reusable layout node whose modifier chain starts
 * from size 72, full width and the option's background in a RectangleShape. Inside that node it
 * places the option's label in a white, size 14, FontWeight.Normal style, with
 * Alignment.BottomCenter. The node's setup (the value built from Alignment.TopStart, the locals
 * map, the key hash, the materialized modifier) runs before the label, and the node is closed once
 * the label is emitted.
 */
package app.export

// ExportReducer's kind 0 (the export option row, compiled-form Compose), not built (README): ExportOptionData
// and the short Compose names wait on the export screen's content.

import O.r2_2
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment

internal object ExportReducerRoles {
    private val kind = 0

    /**
     * Takes the option data, the composer and the changed flags as untyped arguments and casts
     * each one, so a call with other types fails with a ClassCastException.
     */
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val data = p1 as ExportOptionData
                val composer = p2 as T.n_2
                val changed = (p3 as Number).toInt()
                // The data is compared only when bits 1-2 of changed are clear: changed = 0 with
                // new data gives dirty 4, and with equal data gives 2; changed = 6 is kept as it
                // is.
                val dirty = if (changed and 6 == 0) changed or (if ((composer as T.r_2).changed(data)) 4 else 2) else changed
                // Skips only when dirty has bits 1 and 4 set and bit 0 clear, and the composer is
                // skipping; dirty 2 from changed 0 does not match 18, so that call always draws.
                if ((dirty and 0x13) == 18 && (composer as T.r_2).skipping) {
                    (composer as T.r_2).skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    // The row modifier applies size 72 and fraction 1.0f, then paints
                    // data.background with shape RectangleShape.
                    val background = androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.d_2.d(modifier, 72).fillMaxWidth(
                            1.0f,
                        ),
                        data.background,
                        androidx.compose.ui.graphics.RectangleShape,
                    )
                    val boxPolicy: C0.T_2 = B.u_2.e(Alignment.TopStart, false)
                    val composerImpl = composer as T.r_2
                    val compoundKey = composerImpl.compoundKeyHash
                    val localMap: T.p0_2 = composerImpl.currentCompositionLocalMap
                    val materialized: Modifier = Lb.b_2.N(composer, background)
                    val constructor: E0.n_2 = E0.i_2.b
                    // Pairs with endNode below: on first composition a node is created from the
                    // constructor, and later compositions reuse the existing node.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    T.s_2.P(composer, boxPolicy, E0.i_2.f)
                    T.s_2.P(composer, localMap, E0.i_2.e)
                    val setCompositeKeyHash: E0.h_2 = E0.i_2.i
                    // The key hash is written only on insertion, or when the remembered value
                    // differs from the current compound key hash, not on every recomposition.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != compoundKey) {
                        s2.q_2.k(compoundKey, composerImpl, compoundKey, setCompositeKeyHash)
                    }
                    T.s_2.P(composer, materialized, E0.i_2.c)
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    val label = I7.b_2.M(data.label, composer)
                    val white = m0.u_2.e
                    val weight = FontWeight.Normal
                    // Labels are always white, at size 14 with weight FontWeight.Normal.
                    val fontSize = Lm.e_2.D(14)
                    val style = N0.L_2(white, fontSize, weight, null, 0L, null, null, 0, 0L, 16777208)
                    r2_2.b(
                        label,
                        androidx.compose.foundation.layout.a_2.j(boxScope.a(modifier, Alignment.BottomCenter), 16),
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        style,
                        composer,
                        0,
                        0,
                        65532,
                    )
                    composerImpl.endNode()
                }
                return Unit
            }
            else -> return Unit
        }
    }
}
