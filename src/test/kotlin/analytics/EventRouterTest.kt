package analytics

import androidx.test.core.app.ApplicationProvider
import app.analytics.events2.DeviceRegistered
import app.analytics.events2.TestSplit
import app.analytics2.AmplitudeTracker
import com.google.common.collect.ImmutableSet
import com.landetia.android.app.AppCore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EventRouterTest {
    @Test
    fun eventsReachAmplitudeAsUserPropertiesAndNamedEventsThroughTheFanOut() {
        val tracker = AmplitudeTracker(ApplicationProvider.getApplicationContext<AppCore>())
        val router = EventRouter(ImmutableSet.of(EventRouter(tracker)))

        router.track(DeviceRegistered("device-1"))
        router.track(TestSplit("paywall", "b"))

        val sent = tracker.amplitude.tracked
        assertEquals(listOf("\$identify", "test splited"), sent.map { it.L })
        assertEquals(mapOf("\$set" to mapOf("lift_device_id" to "device-1")), sent[0].N)
        assertEquals(mapOf("test_name" to "paywall", "variant" to "b"), sent[1].M)
    }
}
