/*
 * Checks that events tracked through the Analytics interface come out of the same
 * AnalyticsEventFlow object, read as a flow, in the order they were tracked.
 */
package analytics

import app.analytics.events2.Analytics
import app.analytics.events2.DeviceRegistered
import app.analytics.events2.EditorShown
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class AnalyticsEventFlowTest {
    @Test
    fun trackedEventsReachTheCollectorInOrder() = runBlocking {
        val flow = AnalyticsEventFlow()
        val analytics: Analytics = flow
        // UNDISPATCHED runs the collector up to its first suspension before either track call, so
        // it is already collecting when the events are sent; take(2) ends it after two, letting
        // await return.
        val received = async(start = CoroutineStart.UNDISPATCHED) { flow.take(2).toList() }

        analytics.track(EditorShown("birthday"))
        analytics.track(DeviceRegistered("device-1"))

        assertEquals(listOf(EditorShown("birthday"), DeviceRegistered("device-1")), received.await())
    }
}
