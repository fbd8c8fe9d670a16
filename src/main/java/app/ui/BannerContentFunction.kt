/*
 * A two-argument function that, for kind 0, renders the banner section with the stored banner list
 * and action callback; any other kind passes the same values to another call.
 */
package app.ui

import options.ItemList
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

class BannerContentFunction(
    val changedBits: Int,
    val kind: Int,
    val banner: ItemList<*>,
    val onAction: Function1<Any?, Unit>
) : Function2<T.n_2, Int, Unit> {

    override fun invoke(p1: T.n_2, p2: Int) {
        val i = kind
        val composer = p1
        when (i) {
            0 ->  {
                // The lowest bit of changedBits is always set before the value is passed on.
                val changedHint = T.s_2.R(changedBits or 1)
                BannerComposables.BannerSection(banner, onAction, composer, changedHint)
                return Unit
            }
            else -> kotlin.jvm.internal.q_2.c(banner, onAction, p1, T.s_2.R(changedBits or 1))
        }
    }
}
