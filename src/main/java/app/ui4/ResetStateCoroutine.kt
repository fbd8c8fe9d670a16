/*
 * Waits 100 ms, then sets the holder's state to null; cancelling during the delay leaves the state
 * unchanged.
 */
package app.ui4

import kotlin.time.Duration.Companion.milliseconds

class ResetStateCoroutine (private val state: StateHolder){
    suspend fun run() {
        kotlinx.coroutines.delay(100.milliseconds)
        state.state.value = null
    }
}
