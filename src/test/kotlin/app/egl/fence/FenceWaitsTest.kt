/*
 * Tests fence waiting: without an EGL display the exports fence falls back to an already signalled
 * fence, and FenceWaits polls a fence's clientWait until it returns something other than a timeout
 * or the overall timeout ends. CountingFence scripts the status each successive wait returns and
 * counts the waits.
 */
package app.egl.fence

import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

@RunWith(RobolectricTestRunner::class)
class FenceWaitsTest {
    private class CountingFence(private vararg val statuses: Int) : SyncFence {
        var waits = 0
        var closed = false

        /**
         * Returns the scripted status for this wait and repeats the last one once the script runs
         * out, so with TIMEOUT, TIMEOUT, SATISFIED a fourth call also gets SATISFIED.
         */
        override fun clientWait(timeout: Duration): Int = statuses[minOf(waits++, statuses.size - 1)]

        override fun close() {
            closed = true
        }
    }

    @Test
    fun theExportsGpuFenceFallsBackToASignalledOneWithoutEgl() = runTest {
        // No EGL display is current here, so no native fence is made and the wait ends at once.
        assertEquals(FallbackFence, EglFences.createFence())
        assertEquals(FenceStatus(FenceStatus.CONDITION_SATISFIED), EglFences.awaitFence())
    }

    @Test
    fun aPendingFenceIsPolledUntilItSignalsOrTheTimeoutEnds() = runTest {
        val fence = CountingFence(FenceStatus.TIMEOUT_EXPIRED, FenceStatus.TIMEOUT_EXPIRED, FenceStatus.CONDITION_SATISFIED)
        assertEquals(FenceStatus(FenceStatus.CONDITION_SATISFIED), FenceWaits.awaitFenceWithDefaults(fence))
        // Two timeouts and then satisfied give three waits: polling stops at the first status that
        // is not a timeout.
        assertEquals(3, fence.waits)

        val never = CountingFence(FenceStatus.TIMEOUT_EXPIRED)
        // This fence only ever times out, so polling ends when the 20 ms limit runs out and the
        // last status is returned.
        val status = FenceWaits.awaitFenceWithDefaults(never, timeout = 20.milliseconds)
        assertEquals(FenceStatus(FenceStatus.TIMEOUT_EXPIRED), status)
        assertEquals("TIMEOUT_EXPIRED", FenceStatus.describe(status.status))

        // An error status ends polling too, and is handed back as it is.
        val bad = CountingFence(0x30F8)
        assertEquals(FenceStatus(0x30F8), FenceWaits.awaitFenceWithDefaults(bad))
        // One wait shows that a non-timeout error stops polling at once.
        assertEquals(1, bad.waits)
    }
}
