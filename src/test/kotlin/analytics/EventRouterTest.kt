/*
 * Drives an EventRouter whose two handlers are a nested EventRouter over a real AmplitudeTracker
 * and a Firebase handler over a mocked FirebaseAnalytics, then checks what each side received. The
 * Amplitude side is read back by polling the uploads the BackendStub recorded, while the Firebase
 * side is checked with Mockito's verify and an argument captor.
 */
package analytics

import androidx.test.core.app.ApplicationProvider
import app.analytics.events2.DeviceRegistered
import app.analytics.events2.InAppPurchase
import app.analytics.events2.TestSplit
import app.analytics2.AmplitudeTracker
import app.backend.BackendStub
import com.google.common.collect.ImmutableSet
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.landetia.android.app.AppCore
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.ArgumentCaptor
import org.mockito.Mockito.eq
import org.mockito.Mockito.mock
import org.mockito.Mockito.verify
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal
import java.net.URL
import java.util.Currency

@RunWith(RobolectricTestRunner::class)
class EventRouterTest {
    @get:Rule
    val backend = BackendStub()

    // The router's fan-out: Amplitude's uploads reach the backend stand-in with the user property
    // the router sets, and Firebase gets the purchase value.
    @Test
    fun eventsReachAmplitudeAndFirebaseThroughTheFanOut() {
        // A real tracker on the Robolectric application, so what it uploads is what the stub's
        // amplitude record holds.
        val tracker = AmplitudeTracker(ApplicationProvider.getApplicationContext<AppCore>())
        val firebase = mock(FirebaseAnalytics::class.java)
        // The outer router's handler set holds exactly two entries; the nested router is built
        // from the tracker alone.
        val router = EventRouter(ImmutableSet.of(EventRouter(tracker), FirebaseAnalyticsEventHandler(firebase)))

        router.track(DeviceRegistered("device-1"))
        router.track(TestSplit("paywall", "b"))
        router.track(InAppPurchase(BigDecimal("10.00"), Currency.getInstance("USD")))

        var sent = emptyList<JsonObject>()
        // Uploads leave asynchronously, so each try flushes and waits 100 ms, up to 300 tries or
        // about 30 seconds, stopping once two matching events are recorded.
        for (i in 1..300) {
            tracker.amplitude.flush()
            Thread.sleep(100)
            // The client's own session events are left aside, and so are identifies that the app
            // graph's own tracker (kept by the JVM from an earlier test) sends to this stand-in.
            sent = Json.parseToJsonElement(URL("${backend.url}/stub/amplitude").readText()).jsonArray
                .map { it.jsonObject }.filter { !it["event_type"]!!.jsonPrimitive.content.startsWith("session_") }
                .filter { it["event_type"]!!.jsonPrimitive.content != "\$identify" || "device-1" in it["user_properties"].toString() }
            if (sent.size >= 2) break
        }
        // Exactly these two types are expected among the filtered uploads, the identify from
        // DeviceRegistered first and the split event second.
        assertEquals(listOf("\$identify", "test splited"), sent.map { it["event_type"]!!.jsonPrimitive.content })
        assertEquals("""{"${'$'}set":{"lift_device_id":"device-1"}}""", sent[0]["user_properties"].toString())
        assertEquals("""{"test_name":"paywall","variant":"b"}""", sent[1]["event_properties"].toString())
        val params = ArgumentCaptor.forClass(Bundle::class.java)
        // eq matches the event name, while the captor keeps the Bundle that was logged with it.
        verify(firebase).logEvent(eq("in_app_purchase_value"), params.capture())
        // The purchase was tracked as 10.00 USD but Firebase must receive exactly 8.5, so the
        // handler does not pass the amount through unchanged; a delta of 0.0 demands that exact
        // double.
        assertEquals(8.5, params.value.getDouble(FirebaseAnalytics.Param.VALUE), 0.0)
        assertEquals("USD", params.value.getString(FirebaseAnalytics.Param.CURRENCY))
    }
}
