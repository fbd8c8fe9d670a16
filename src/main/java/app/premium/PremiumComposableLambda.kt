/*
 * Wraps one of four draw calls as a two-argument function. switchIndex selects the call, and the
 * call gets the stored tag and modifier plus the passed n_2.
 */
package app.premium

import T.n_2
import T.s_2
import app.ui.paywall.DiscountBadge
import app.ui.slider.SliderLabels
import f0.p_2
import kotlin.jvm.internal.q_2

class PremiumComposableLambda(
    private val tag: String,
    private val modifier: p_2,
    private val changed: Int,
    private val switchIndex: Int
) : Function2<n_2, Int, Unit> {
    override fun invoke(
        view: n_2,
        i: Int
    ): Unit {
        // Sets the lowest bit of changed before passing it to s_2.R. The Int argument i is
        // ignored.
        val normalizedIndex = s_2.R(changed or 1)
        // Any index other than 0, 1 or 2 falls through to q_2.p.
        when (switchIndex) {
            0 -> DiscountBadge(tag, modifier, view, normalizedIndex)
            1 -> q_2.d(tag, modifier, view, normalizedIndex)
            2 -> SliderLabels.drawLabel(tag, modifier, view, normalizedIndex)
            else -> q_2.p(tag, modifier, view, normalizedIndex)
        }
    }
}
