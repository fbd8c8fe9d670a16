package app.media12

import app.concurrent.AtomicFlag
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

/**
 * Bounds each suspending call by a timeout picked from the current state.
 */
class TimeoutGate {

    private val initTimeout: Duration = 1.minutes
    private val runningTimeout: Duration = 8.seconds

    /**
     * Compared with >=, so DecodeState's declaration order decides which timeout applies.
     */
    val state = AtomicReference(DecodeState.Init)
    val attempts = AtomicInteger(0)
    val failures = AtomicInteger(0)
    val gate = AtomicFlag(value = false)

    // Uses the short timeout once the state has reached Running, the long one before that.
    suspend fun <T : Any> runWithTimeout(block: suspend () -> T): T? =
        if (state.get() >= DecodeState.Running) {
            withTimeoutOrNull(timeout = runningTimeout) { block() }
        } else {
            withTimeoutOrNull(timeout = initTimeout) { block() }
        }.also { value ->
            if (value == null) {
                // T is non-null, so a null result can only mean the timeout ran out.
                gate.set(true)
            }
        }
}
