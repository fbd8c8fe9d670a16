/*
 * Invoked with a LazyItemScope, a composer and an integer change mask, it draws a separator
 * through AppUtils2.DrawSeparator unless the composer can skip. Kind 0 and every other kind run
 * identical code and return Unit.
 */
package app.itemlist

import androidx.compose.foundation.lazy.LazyItemScope
import T.n_2
import T.r_2
import androidx.compose.ui.Modifier
import app.util4.AppUtils2

class ItemSpacerLambda(val kind: Int) : Function3 {
    override fun invoke(item: Any?, composer: Any?, changed: Any?): Any? {
        val scope = item as LazyItemScope
        val intValue = (changed as Number).toInt()
        when (kind) {
            0 -> {
                val c = composer as n_2
                // Skips drawing only when the 0x11 bits of the mask equal 16 and the composer is
                // skipping. For example, mask 16 gives 16 and can skip, while mask 17 gives 17 and
                // always draws.
                if ((intValue and 0x11) == 16 && (c as r_2).skipping) {
                    app.remote.P()
                } else {
                    AppUtils2.DrawSeparator(
                        androidx.compose.foundation.layout.a_2.l(
                            Modifier,
                            8f,
                            0f,
                            2
                        ),
                        c,
                        6
                    )
                }
            }

            else -> {
                val c = composer as n_2
                if ((intValue and 0x11) == 16 && (c as r_2).skipping) {
                    app.remote.P()
                } else {
                    AppUtils2.DrawSeparator(
                        androidx.compose.foundation.layout.a_2.l(
                            Modifier,
                            8f,
                            0f,
                            2
                        ),
                        c,
                        6
                    )
                }
            }
        }
        return Unit
    }

    companion object {
        /**
         * Shared instances: FIRST has kind 0 and SECOND has kind 1, and both behave identically.
         */
        val FIRST = ItemSpacerLambda(0)
        val SECOND = ItemSpacerLambda(1)
    }
}
