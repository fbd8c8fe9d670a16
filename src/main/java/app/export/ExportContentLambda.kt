/*
 * Supplies two composable bodies, picked by kind. Kind 0 casts its arguments to an
 * AnimatedContentScope and a nullable app.datatypes.Q. When that value exists, it calls O.T_2.b
 * with an aspect-ratio modifier derived from format.b and with content built from
 * ExportSurfaceContent, which shares the same textColor. Any other kind computes change flags for
 * a B.n0_2 scope and a String, then either skips or passes the text, the themed style and the
 * current textColor to r2_2.b.
 */
package app.export

import O.r2_2
import T.b1
import T.c1_2
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.ui.Modifier

class ExportContentLambda(
    @JvmField val textColor: b1<Any?>,
    @JvmField val kind: Int,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
    ): Any? {
        when (kind) {
            0 -> {
                val scope = p1 as androidx.compose.animation.AnimatedContentScope
                val format = p2 as app.datatypes.Q?
                val composer = p3 as T.n_2
                (p4 as Number).toInt()
                // A null format emits nothing, so the slot stays empty.
                if (format != null) {
                    O.T_2.b(
                        Modifier.aspectRatio(S5.N_2.k(format.b), false),
                        I.e_2.a(12),
                        0L,
                        W6.l_2.a(1, ga.b_2.r),
                        0,
                        b0.d_2.c(1344139853, ExportSurfaceContent(textColor, 0), composer),
                        composer,
                        1769472,
                        12,
                    )
                }
                return Unit
            }
            else -> {
                val scope = p1 as B.n0_2
                val text = p2 as String
                val composer = p3 as T.n_2
                val changed = (p4 as Number).toInt()
                var dirty: Int
                // Builds the dirty flags from the incoming changed bits. When the 6 bits are zero,
                // the scope is compared (4 if changed, 2 if not); when the 0x30 bits are zero, the
                // text is compared (32 or 16). Example: changed = 128 with both arguments
                // unchanged gives 2 or 128 or 16 = 146, and 146 and 0x93 = 146, so the group is
                // skipped when the composer is skipping.
                if (changed and 6 == 0) {
                    dirty = (if ((composer as T.r_2).changed(scope)) 4 else 2) or changed
                } else {
                    dirty = changed
                }
                if (changed and 0x30 == 0) {
                    dirty = dirty or (if ((composer as T.r_2).changed(text)) 32 else 16)
                }
                // Skip recomposition when neither argument changed
                if ((dirty and 0x93) == 146 && (composer as T.r_2).skipping) {
                    (composer as T.r_2).skipToGroupEnd()
                } else {
                    val typographyLocal: c1_2 = Ji.i_2.a
                    val style = ((composer as T.r_2).consume(typographyLocal) as Ji.h_2).c.getValue() as N0.L_2
                    // Color.value is a ULong holding the packed color, and toLong keeps the same
                    // bits.
                    val color = (textColor.getValue() as androidx.compose.ui.graphics.Color).value.toLong()
                    // The argument dirty shr 3 and 0xe moves the text flags down to the first
                    // parameter's slots: with dirty = 146, 146 shr 3 = 18, and 18 and 14 = 2.
                    r2_2.b(
                        text,
                        B.n0_2.a(scope, Modifier, 1.0f),
                        color,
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
                        dirty shr 3 and 0xe,
                        0,
                        65528,
                    )
                }
                return Unit
            }
        }
    }
}
