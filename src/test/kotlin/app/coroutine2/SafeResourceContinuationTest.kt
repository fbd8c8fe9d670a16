package app.coroutine2

import app.analytics3.createHandlerThreadDispatcher
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The GL host's resource run (no GL): a raised failure reaches onFailure once the scope has released its worker thread. */
@RunWith(RobolectricTestRunner::class)
class SafeResourceContinuationTest {
    @Test
    fun aRaisedFailureReachesOnFailureAndTheWorkerThreadQuits() = runBlocking {
        val failures = mutableListOf<Any?>()
        lateinit var worker: Thread
        SafeResourceContinuation({ scope ->
            val dispatcher = scope.createHandlerThreadDispatcher("GLTextureView-test")
            worker = withContext(dispatcher) { Thread.currentThread() }
            scope.raise("no config")
        }, { failures += it })(this)
        worker.join(5_000)
        assertEquals(listOf<Any?>("no config"), failures)
        assertFalse(worker.isAlive)
    }
}
