/*
 * Shared state for the paywall jobs: the coroutine scope they launch in, a P_2 built from the
 * initial mode, and step and CTA-flag holders created from Prepare and true.
 */
package app.flow8

import T.X_2
import T.l0_2
import T.s_2
import kotlinx.coroutines.CoroutineScope
import v.P_2

class PaywallStateHolder(
    val scope: CoroutineScope,
    initialState: RenderMode
) {
    val stateHolder: P_2 = P_2(initialState)
    val step: l0_2 = s_2.I(
        PageIndexResult.Prepare,
        X_2.O
    )
    val ctaEnabled: l0_2 = s_2.I(
        true,
        X_2.O
    )

    fun setStep(value: PageIndexResult) {
        step.value = value
    }
}
