package app.media12

import kotlinx.coroutines.delay
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The video export's read timeout (the muxer's wait for each encoded sample): a minute while the
 * stream starts, eight seconds once it runs; a wait that runs out gives no sample and marks the gate.
 */
@RunWith(RobolectricTestRunner::class)
class TimeoutGateTest {
    private val gate = TimeoutGate()
    private suspend fun sampleAfter(ms: Long) = gate.runWithTimeout { delay(ms); "sample" }

    @Test
    fun aSlowSampleIsAwaitedWhileStartingButTimesOutOnceRunning() = runTest {
        assertEquals("sample", sampleAfter(30_000))
        assertFalse(gate.gate.isSet())

        gate.state.set(DecodeState.Running)
        assertEquals("sample", sampleAfter(7_000))
        assertNull(sampleAfter(30_000))
        assertTrue(gate.gate.isSet())
    }
}
