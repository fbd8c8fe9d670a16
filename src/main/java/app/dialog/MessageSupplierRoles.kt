package app.dialog

// Not built (build/left-out.txt; README): the entries of the merged MessageSupplier whose names no
// compiled file holds yet (25: app.gallery.B0, 26: the coroutines' debug probes). MessageSupplier.kt
// keeps the others; these can join them there once their names compile.

import app.gallery.B0
import kotlinx.coroutines.debug.internal.DebugProbesImpl

/**
 * Supplies one fixed value per index. Any index outside 0 to 28, negatives included, yields "Reels
 * closed".
 */
class MessageSupplier(
    private val index: Int,
) : () -> Any? {

    /**
     * Evaluated on every call. Entries 1, 25 and 26 build or fetch a value rather than returning a
     * constant.
     */
    override fun invoke(): Any? =
        when (index) {
            25 -> B0.N.e()
            26 -> DebugProbesImpl
                .a()
            else -> "Reels closed"
        }
}
