package analytics

import androidx.test.core.app.ApplicationProvider
import app.analytics2.AmplitudeTracker
import app.backend.BackendStub
import app.backend.registerDevice
import app.testing.appGraph
import app.testing.awaitMainLooper
import app.testing.startFirebase
import app.testing.runStartUpProvider
import app.testing.stopStartUp
import com.landetia.android.app.AppCore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.After
import org.robolectric.RobolectricTestRunner
import java.net.URL

/** The analytics event the app's start sends, through Firebase's start from the app's settings. */
@RunWith(RobolectricTestRunner::class)
class StartEventTest {
    @get:Rule
    val backend = BackendStub()

    // The start's DeviceInfo task reports the device through the graph's analytics, whose fan-out
    // holds Firebase Analytics: Firebase's start provider must have started Firebase from the
    // app's settings. Amplitude's handler turns the event into the device id user property.
    // The app's start leaves nothing running for the next test.
    @After
    fun stop() = stopStartUp()

    @Test
    fun theStartsDeviceEventReachesTheGraphsAnalytics() {
        val app = ApplicationProvider.getApplicationContext<AppCore>()
        val device = runBlocking { registerDevice(app, CoroutineScope(Dispatchers.IO)) }.device
        // Android starts the manifest's providers by initOrder: Firebase's, then androidx.startup's
        // (whose AppInitializer the JVM keeps from an earlier test's application).
        startFirebase(app)
        runStartUpProvider()

        val amplitude = (appGraph().amplitudeTracker.get() as AmplitudeTracker).amplitude
        var identify: String? = null
        awaitMainLooper(300) {
            amplitude.flush()
            Thread.sleep(100)
            identify = Json.parseToJsonElement(URL("${backend.url}/stub/amplitude").readText()).jsonArray
                .map { it.jsonObject["user_properties"].toString() }.firstOrNull { "lift_device_id" in it }
            identify != null
        }
        // The same identify may also carry the split-test groups an earlier test stored.
        assertEquals(device.deviceId.value, Json.parseToJsonElement(identify!!).jsonObject["${'$'}set"]!!.jsonObject["lift_device_id"]!!.jsonPrimitive.content)
    }
}
