package app.ui4

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.delay
import model.Payload
import kotlin.time.Duration.Companion.milliseconds

class DelayedVisibilityController(val callback: Payload) : VisibilityState {
    val visible: MutableState<Boolean> = mutableStateOf(false)
    val pending: MutableState<Any?> = mutableStateOf(null)

    /** Hides at once and clears the pending value after a short delay. */
    suspend fun hide() {
        visible.value = false
        // pending stays set for 275 ms after visible turns false; if cancelled during the delay,
        // pending is never cleared.
        delay(275.milliseconds)
        pending.value = null
    }
}
