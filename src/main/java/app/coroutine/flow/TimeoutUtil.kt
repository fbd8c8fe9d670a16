package app.coroutine.flow

import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

object TimeoutUtil {

    private val TIMEOUT_MILLIS: Duration = 300.milliseconds

    // Runs the block with a timeout; a timeout or any failure is ignored.
    suspend fun runWithTimeout(block: suspend () -> Unit) {
        // runCatching discards any exception thrown here, so the caller never sees a failure.
        runCatching {
            // After 300 ms this returns null instead of throwing, and the result is dropped.
            withTimeoutOrNull(TIMEOUT_MILLIS) { block() }
        }
    }
}
