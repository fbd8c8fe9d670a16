package callbacks

import app.email.ResendCode
import app.email.State

/**
 * A click handler of the compiled-form screens, chosen by [kind] over the values it captured. Kind 6 is the
 * check-e-mail step's resend link (ResendCodeContent): while the step allows a resend, the click asks the
 * step's store for it (ResendCode: the reducer disallows the next one and sends the e-mail again).
 */
class SwitchLambda(private val kind: Int, private val first: Any?, private val second: Any?) : (Int) -> Unit {
    override fun invoke(offset: Int) {
        when (kind) {
            6 -> {
                // second, the screen's countdown state, is not read by the click.
                val state = first as State
                if (state.resendAllowed) {
                    state.sink(ResendCode)
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
