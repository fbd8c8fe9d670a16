/*
 * Tests SessionRunner.acquireLease over an arrow resource whose acquire counts allocations and
 * whose release records the value it frees, with zero linger. Nested binds share one value, that
 * value is freed when the outer scope closes, and a later bind allocates again. The coroutine
 * scope is cancelled at the end.
 */
package app.sessionflow

import arrow.fx.coroutines.resource
import arrow.fx.coroutines.resourceScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import kotlin.time.Duration

/** The shared resource behind the EGL manager's template loads (PrefetchTask's lease, no linger). */
class SharedLeaseTest {
    @Test
    fun twoHoldersShareOneAllocationReleasedWhenTheLastLeaves() = runBlocking {
        var allocations = 0
        val released = mutableListOf<Int>()
        val scope = CoroutineScope(Job())
        // Acquire returns 1, 2, … in turn, and release records the value it frees. Duration.ZERO
        // means nothing is kept alive after the last holder leaves.
        val runner = SessionRunner.acquireLease(resource({ ++allocations }, { n, _ -> released += n }), scope, Duration.ZERO)
        val lease = runner.request.value
        resourceScope {
            val first = lease.bind()
            // The inner bind gets the same value without a new allocation, and closing the inner
            // scope frees nothing.
            resourceScope { assertEquals(first, lease.bind()) }
            assertEquals(emptyList<Int>(), released)
        }
        // Closing the outer scope frees allocation 1 exactly once.
        assertEquals(listOf(1), released)
        // The next holder allocates anew.
        resourceScope { assertEquals(2, lease.bind()) }
        assertEquals(listOf(1, 2), released)
        scope.cancel()
    }
}
