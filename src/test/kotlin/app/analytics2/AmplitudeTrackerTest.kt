package app.analytics2

import analytics.amplitude.AmplitudeEvent
import androidx.test.core.app.ApplicationProvider
import com.landetia.android.app.AppCore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AmplitudeTrackerTest {
    @Test
    fun trackedEventReachesAmplitudeWithItsNameAndProperties() {
        val tracker = AmplitudeTracker(ApplicationProvider.getApplicationContext<AppCore>())

        tracker.track(AmplitudeEvent("template chosen", 60, mapOf("template name" to "Birthday")))

        val sent = tracker.amplitude.tracked.single()
        assertEquals("template chosen", sent.L)
        assertEquals(mapOf("template name" to "Birthday"), sent.M)
        assertEquals(null, sent.N)
        assertNotNull(runBlocking { tracker.awaitDeviceId() })
    }
}
