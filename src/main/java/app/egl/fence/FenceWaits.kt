/*
 * Waits for a sync fence without one long block: short client waits repeat with coroutine delays
 * between them until the fence leaves the expired state or an overall timeout elapses. The final
 * status is then logged with the elapsed time. awaitFenceWithDefaults only supplies default
 * timings to awaitFenceWithTimeouts.
 */
package app.egl.fence

import android.util.Log
import app.logging.Logger2
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.TimeSource
import kotlin.time.TimedValue
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withTimeoutOrNull

object FenceWaits {
    // EGL_TIMEOUT_EXPIRED_KHR
    private const val TIMEOUT_EXPIRED = 12533

    /**
     * With the defaults (200 ms total, 5 ms poll, zero wait) each clientWait returns at once, so a
     * still-pending fence is rechecked about every 5 ms, roughly 40 times, before the timeout
     * yields null.
     */
    suspend fun awaitFenceWithTimeouts(
        fence: SyncFence,
        timeout: Duration,
        pollInterval: Duration,
        waitTimeout: Duration,
    ): FenceStatus {
        val start = TimeSource.Monotonic.markNow()
        // Polls the fence until it is no longer pending; null when the overall timeout hits
        val result = withTimeoutOrNull(timeout) {
            var current = fence.clientWait(waitTimeout)
            // Any status other than TIMEOUT_EXPIRED, including an error code, ends the loop and is
            // returned unchanged.
            while (isActive && current == TIMEOUT_EXPIRED) {
                delay(pollInterval)
                current = fence.clientWait(waitTimeout)
            }
            FenceStatus(current)
        }
        // A null result from the overall timeout is reported as TIMEOUT_EXPIRED, so callers cannot
        // tell it apart from a fence that is still pending.
        val timedValue = TimedValue(
            value = FenceStatus(result?.status ?: TIMEOUT_EXPIRED),
            duration = start.elapsedNow(),
        )
        val status = timedValue.value.status
        Logger2.log(
            Log.VERBOSE,
            "Got ${FenceStatus.describe(status)} " +
                    "after ${timedValue.duration}",
            "EGLFence",
        )
        return FenceStatus(status)
    }

    suspend fun awaitFenceWithDefaults(
        fence: SyncFence,
        timeout: Duration = 200.milliseconds,
        pollInterval: Duration = 5.milliseconds,
        waitTimeout: Duration = Duration.ZERO,
    ): FenceStatus {
        return awaitFenceWithTimeouts(
            fence = fence,
            timeout = timeout,
            pollInterval = pollInterval,
            waitTimeout = waitTimeout,
        )
    }
}
