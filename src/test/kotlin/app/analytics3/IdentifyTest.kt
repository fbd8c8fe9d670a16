package app.analytics3

import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.concurrent.locks.ReentrantReadWriteLock

/** Kind 15, the asset manager's lock-guarded state: a write from inside a read on the same thread. */
class IdentifyTest {
    @Test(timeout = 5000)
    fun aWriteInsideAReadOnTheSameThreadRunsAndGivesTheReadHoldBack() {
        val state = Identify(mutableListOf<Int>(), 15)
        val lock = state.extra as ReentrantReadWriteLock
        val seen = state.run { list ->
            @Suppress("UNCHECKED_CAST")
            state.runWithWriteLock { (it as MutableList<Int>).add(1) }
            lock.readHoldCount to (list as List<*>).size
        }
        assertEquals(1 to 1, seen)
        assertEquals(0, lock.readHoldCount)
    }
}
