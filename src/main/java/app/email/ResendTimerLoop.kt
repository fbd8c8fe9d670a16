/*
 * Counts down the remaining resend time into a Compose state for as long as the given flag stays
 * true.
 */
package app.email

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import kotlinx.datetime.Clock
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

// Refreshes the remaining resend interval every 300 ms while the flag stays set.
internal suspend fun resendTimerLoop(
    state: State,
    loadingFlow: MutableState<Boolean>,
    resendIntervalFlow: MutableState<Duration>,
) {
    // State is a fixed snapshot, so lastRequested and resendInterval never change inside this
    // loop.
    while (loadingFlow.value) {
        val now = Clock.System.now()
        val timeElapsed = now - state.lastRequested
        // Example: a 60 s interval with 15 s elapsed writes 45 s; past the interval the value goes
        // negative.
        resendIntervalFlow.value = state.resendInterval - timeElapsed
        delay(300.milliseconds)
    }
}
