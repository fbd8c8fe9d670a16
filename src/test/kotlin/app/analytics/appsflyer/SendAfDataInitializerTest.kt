/*
 * Registers a device with the backend stub through a real UserInfoClient, then runs
 * SendAfDataInitializer with that client, credentials returning the registered device's key and
 * token, a network state holder and an AnalyticsEventFlow. After a ConversionData event is
 * tracked, the test polls the stub for the af-data body recorded for this device and compares it
 * with the expected JSON. The scope shared by the holder and the initializer is cancelled in
 * finally, so their coroutines stop even when an assertion fails.
 */
package app.analytics.appsflyer

import analytics.AnalyticsEventFlow
import androidx.test.core.app.ApplicationProvider
import app.analytics.events2.ConversionData
import app.backend.BackendStub
import app.backend.UserInfoClient
import app.connectivity.ConnectivityCheckSettings
import app.device.DeviceCredentialsProvider
import app.network.NetworkStateHolder
import app.network.NetworkStrategy
import app.network.http.HttpClientProvider
import app.request.RegisterDeviceRequest
import arrow.core.Either
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.FileNotFoundException
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class SendAfDataInitializerTest {
    @get:Rule
    val backend = BackendStub()

    @Test
    fun theAttributionOfATrackedConversionReachesTheBackend() = runBlocking {
        val client = UserInfoClient(HttpClientProvider { config -> HttpClient(OkHttp, config) })
        // The cast assumes registration succeeded; a Left result fails here with a
        // ClassCastException.
        val device = (client.registerDevice(
            RegisterDeviceRequest(
                advertisingId = null, androidId = "a1", amplitudeId = null, firebaseAppInstanceId = "f1",
                appsflyerId = null, language = "en", timezoneOffset = 0,
            )
        ) as Either.Right).value
        val credentials = object : DeviceCredentialsProvider {
            override suspend fun getDeviceKey() = device.deviceId.value
            override suspend fun getSessionKey() = device.token.value
        }
        // With a SupervisorJob, one failing child does not cancel the others in this shared scope.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        val connection = NetworkStateHolder(
            NetworkStrategy(ApplicationProvider.getApplicationContext()),
            MutableStateFlow(ConnectivityCheckSettings()),
            scope,
        )
        val analytics = AnalyticsEventFlow()
        try {
            SendAfDataInitializer(client, credentials, connection, analytics, scope).run()
            // Once the initializer listens, the conversion's sub fields are sent, a null one as null.
            analytics.events.subscriptionCount.first { it > 0 }
            // Arguments 9 to 13, "s1", 2, null, null and "s5", are the ones expected as afSub1 to
            // afSub5, the Int 2 arriving as the string "2".
            analytics.track(ConversionData(
                "ads", "spring", null, null, null, null, null, "af-1", "s1", 2, null, null, "s5", null,
            ))

            // Polling is bounded by 10 seconds; HttpURLConnection throws FileNotFoundException on
            // a not-found reply, taken here as nothing recorded yet.
            val sent = withTimeout(10_000) {
                var text: String? = null
                while (text == null) {
                    text = try {
                        URL("${backend.url}/stub/af-data").openConnection()
                            .apply { setRequestProperty("X-Device-Token-V2", device.token.value) }
                            .getInputStream().bufferedReader().readText()
                    } catch (e: FileNotFoundException) {
                        // delay is a suspension point, so withTimeout can cancel the loop between
                        // tries.
                        delay(100)
                        null
                    }
                }
                text
            }
            // The raw body text is compared, so spacing and key order must match exactly.
            assertEquals(
                """{"afSub1": "s1", "afSub2": "2", "afSub3": null, "afSub4": null, "afSub5": "s5"}""",
                sent,
            )
        } finally {
            scope.cancel()
        }
    }
}
