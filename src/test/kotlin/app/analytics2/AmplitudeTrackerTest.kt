/*
 * Adds a Before plugin to the tracker's Amplitude client that copies every event not of a session_
 * type into a blocking queue, then tracks one AmplitudeEvent and checks the name, properties and
 * absent user properties of the event the client handed to the plugin, and that a device id can be
 * awaited.
 */
package app.analytics2

import analytics.amplitude.AmplitudeEvent
import androidx.test.core.app.ApplicationProvider
import com.amplitude.core.Amplitude
import com.amplitude.core.events.BaseEvent
import com.amplitude.core.platform.Plugin
import com.landetia.android.app.AppCore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AmplitudeTrackerTest {
    @Test
    fun trackedEventReachesAmplitudeWithItsNameAndProperties() {
        val tracker = AmplitudeTracker(ApplicationProvider.getApplicationContext<AppCore>())
        val queue = LinkedBlockingQueue<BaseEvent>()
        tracker.amplitude.add(object : Plugin {
            // A Before plugin is handed each event early in the client's pipeline; returning the
            // event unchanged lets it go on.
            override val type = Plugin.Type.Before
            override lateinit var amplitude: Amplitude
            // The client's own session events are left aside.
            override fun execute(event: BaseEvent): BaseEvent =
                event.also { if (!it.eventType.startsWith("session_")) queue.add(it) }
        })

        tracker.track(AmplitudeEvent("template chosen", 60, mapOf("template name" to "Birthday")))

        // poll waits up to 10 seconds and returns null on timeout, which then fails the first
        // assertion as a mismatched name.
        val sent = queue.poll(10, TimeUnit.SECONDS)
        assertEquals("template chosen", sent?.eventType)
        assertEquals(mapOf("template name" to "Birthday"), sent!!.eventProperties)
        assertEquals(null, sent.userProperties)
        assertNotNull(runBlocking { tracker.awaitDeviceId() })
    }
}
