/*
 * A Function0 that acts on stateHolder.value according to kind. Kinds 0 to 5 send a fixed
 * PaywallAction to the PaywallActionHandler and return Unit. Kind 6 returns parseHexColor of the
 * state's a.e, and any other kind returns a Color built from HsvColor values.
 */
package app.premium

import T.e0_2
import app.actions.PaywallActionHandler
import app.color.HsvColor
import app.color.parseHexColor
import app.paywall.PaywallAction

class StateActionCallback(val stateHolder: e0_2<*>, val kind: Int) : Function0<Any> {
    override fun invoke(): Any {
        // Read on each call, not at construction, so the current state is used.
        val state = stateHolder.value

        when (kind) {
            0 -> (state as PaywallActionHandler).invoke(PaywallAction.Close)
            1 -> (state as PaywallActionHandler).invoke(PaywallAction.Restore)
            2 -> (state as PaywallActionHandler).invoke(PaywallAction.Purchase)
            3 -> (state as PaywallActionHandler).invoke(PaywallAction.OpenTerms)
            4 -> (state as PaywallActionHandler).invoke(PaywallAction.OpenPrivacy)
            5 -> (state as PaywallActionHandler).invoke(PaywallAction.Retry)
            6 -> return parseHexColor((state as T0.A_2).a.e)
            else -> {
                // Converts the hue, saturation and value components to a color
                val values = (state as HsvColor).values
                // values must hold at least three entries, or the indexing throws.
                return androidx.compose.ui.graphics.Color((gb.w0_2.m(values[0], values[1], values[2])).toULong())
            }
        }
        return Unit
    }
}
