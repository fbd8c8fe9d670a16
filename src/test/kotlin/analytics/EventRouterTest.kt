package analytics

import androidx.test.core.app.ApplicationProvider
import app.analytics.events2.DeviceRegistered
import app.analytics.events2.InAppPurchase
import app.analytics.events2.TestSplit
import app.analytics2.AmplitudeTracker
import com.amplitude.core.Amplitude
import com.amplitude.core.events.BaseEvent
import com.amplitude.core.platform.Plugin
import com.google.common.collect.ImmutableSet
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.landetia.android.app.AppCore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.ArgumentCaptor
import org.mockito.Mockito.eq
import org.mockito.Mockito.mock
import org.mockito.Mockito.verify
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal
import java.util.Currency
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class EventRouterTest {
    @Test
    fun eventsReachAmplitudeAndFirebaseThroughTheFanOut() {
        val tracker = AmplitudeTracker(ApplicationProvider.getApplicationContext<AppCore>())
        val queue = LinkedBlockingQueue<BaseEvent>()
        tracker.amplitude.add(object : Plugin {
            override val type = Plugin.Type.Before
            override lateinit var amplitude: Amplitude
            // The client's own session events are left aside.
            override fun execute(event: BaseEvent): BaseEvent =
                event.also { if (!it.eventType.startsWith("session_")) queue.add(it) }
        })
        val firebase = mock(FirebaseAnalytics::class.java)
        val router = EventRouter(ImmutableSet.of(EventRouter(tracker), FirebaseAnalyticsEventHandler(firebase)))

        router.track(DeviceRegistered("device-1"))
        router.track(TestSplit("paywall", "b"))
        router.track(InAppPurchase(BigDecimal("10.00"), Currency.getInstance("USD")))

        val sent = List(2) { queue.poll(10, TimeUnit.SECONDS) }
        assertEquals(listOf("\$identify", "test splited"), sent.map { it?.eventType })
        assertEquals(mapOf("\$set" to mapOf("lift_device_id" to "device-1")), sent[0].userProperties)
        assertEquals(mapOf("test_name" to "paywall", "variant" to "b"), sent[1]!!.eventProperties)
        val params = ArgumentCaptor.forClass(Bundle::class.java)
        verify(firebase).logEvent(eq("in_app_purchase_value"), params.capture())
        assertEquals(8.5, params.value.getDouble(FirebaseAnalytics.Param.VALUE), 0.0)
        assertEquals("USD", params.value.getString(FirebaseAnalytics.Param.CURRENCY))
    }
}
