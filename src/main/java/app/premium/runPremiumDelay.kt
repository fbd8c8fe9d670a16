/*
 * Sets the state to true, at once or after three seconds when the source asks for a delayed close
 * button.
 */
package app.premium

import app.paywall.ActiveState
import app.paywall.FlowSource
import kotlinx.coroutines.delay
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import T.e0_2

suspend fun runPremiumDelay(
    fragment: FlowSource,
    mutableState: e0_2<Any?>
) {
    // The cast throws ClassCastException when the source is not an ActiveState.
    if (!(fragment as ActiveState).showCloseButtonWithDelay) {
        mutableState.value = true
    } else {
        val displane = 3.toDuration(DurationUnit.SECONDS)
        delay(displane)
        mutableState.value = true
    }
}
