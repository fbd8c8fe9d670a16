package analytics

import androidx.test.core.app.ApplicationProvider
import app.analytics.events2.DeviceRegistered
import app.analytics.events2.InAppPurchase
import app.analytics.events2.TestSplit
import app.analytics2.AmplitudeTracker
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

@RunWith(RobolectricTestRunner::class)
class EventRouterTest {
    @Test
    fun eventsReachAmplitudeAndFirebaseThroughTheFanOut() {
        val tracker = AmplitudeTracker(ApplicationProvider.getApplicationContext<AppCore>())
        val firebase = mock(FirebaseAnalytics::class.java)
        val router = EventRouter(ImmutableSet.of(EventRouter(tracker), FirebaseAnalyticsEventHandler(firebase)))

        router.track(DeviceRegistered("device-1"))
        router.track(TestSplit("paywall", "b"))
        router.track(InAppPurchase(BigDecimal("10.00"), Currency.getInstance("USD")))

        val sent = tracker.amplitude.tracked
        assertEquals(listOf("\$identify", "test splited"), sent.map { it.L })
        assertEquals(mapOf("\$set" to mapOf("lift_device_id" to "device-1")), sent[0].N)
        assertEquals(mapOf("test_name" to "paywall", "variant" to "b"), sent[1].M)
        val params = ArgumentCaptor.forClass(Bundle::class.java)
        verify(firebase).logEvent(eq("in_app_purchase_value"), params.capture())
        assertEquals(8.5, params.value.getDouble(FirebaseAnalytics.Param.VALUE), 0.0)
        assertEquals("USD", params.value.getString(FirebaseAnalytics.Param.CURRENCY))
    }
}
