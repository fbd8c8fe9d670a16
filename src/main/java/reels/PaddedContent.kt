/*
 * Builds a full-size container for the reel editor screen and fills it with content from
 * editorScreenContent. Invoking an instance takes a modifier, a composer-like p1 and flag bits,
 * and either skips or calls T_2.b with the stored state, scope and callbacks.
 */
package reels

import T.b1
import T.e0_2
import T.n_2
import T.r_2
import I.e_2
import androidx.compose.ui.Modifier
import m0.u_2
import O.T_2
import androidx.compose.foundation.layout.fillMaxSize
import kotlinx.coroutines.CoroutineScope
import kotlin.time.Duration

class PaddedContent(
    @JvmField val state: ReelsScreenState,
    @JvmField val scope: CoroutineScope,
    @JvmField val leading: e0_2<Any?>,
    @JvmField val trailing: e0_2<Any?>,
    val color: Duration,
    @JvmField val header: b1<Any?>,
    @JvmField val footer: b1<Any?>,
) : Function3<Modifier, n_2?, Int, Unit> {
    override fun invoke(
        modifier: Modifier,
        p1: n_2?,
        p2: Int
    ) {
        var p2 = p2
        // When neither bit of 6 is set, p1 decides: 4 if the modifier changed, else 2.
        if ((p2 and 6) == 0) p2 = p2 or (if ((p1 as r_2).changed(modifier)) 4 else 2)
        // Skip when nothing changed and the composer allows skipping.
        if ((p2 and 0x13) == 18 && (p1 as r_2).skipping)
            // Example: p2 of 16 with an unchanged modifier becomes 18, which matches and skips.
            p1.skipToGroupEnd()
        else {
            val filled = modifier.then(Modifier.fillMaxSize())
            val background = u_2.e
            val shape = e_2.a(12)
            // The generic casts are unchecked because of erasure, so a wrong element type fails
            // only later, where values are used.
            T_2.b(
                filled,
                shape,
                background, null, 4f,
                b0.d_2.c(
                    1488905420,
                    editorScreenContent(
                        state, scope, leading as e0_2<app.reel.sink.Sink>, trailing as e0_2<androidx.compose.ui.unit.IntSize>, color,
                        header as b1<Boolean>, footer as b1<Duration>
                    ),
                    p1
                ), p1, 1769856, 24
            )
        }
    }
}
