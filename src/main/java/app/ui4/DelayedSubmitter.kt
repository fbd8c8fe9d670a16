package app.ui4

import androidx.compose.runtime.State
import kotlinx.coroutines.delay

/** Sends the current event, if any, to the analytics handler after a short delay. */
class DelayedSubmitter(
    private val lambdaState: State<() -> AnalyticsEvent?>,
    private val handler: Analytics
) {
    suspend fun submit() {
        // The event lambda is read after the 300 ms wait, so later updates count; a null event
        // sends nothing.
        delay(300)
        lambdaState.value.invoke()?.let { event -> handler.track(event) }
    }
}
