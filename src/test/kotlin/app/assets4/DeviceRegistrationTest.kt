/*
 * Runs the device start-up registration against the backend stub on a cleared settings store.
 * DeviceInfoTask registers the device through a DeviceInfoProvider and reports one
 * DeviceRegistered event with the stored id. The test then checks that the stub accepts the stored
 * token. Finally, a new provider aimed at an unreachable backend still returns that token from
 * getSessionKey.
 */
package app.assets4

import app.testing.startFirebase
import androidx.test.core.app.ApplicationProvider
import app.analytics.events2.Analytics
import app.analytics.events2.AnalyticsEvent
import app.analytics.events2.DeviceRegistered
import app.analytics2.AmplitudeTracker
import app.auth.AppsFlyerTracker
import app.backend.BackendStub
import app.backend.UserInfoClient
import app.connectivity.ConnectivityCheckSettings
import app.coroutine4.DeviceInfoTask
import app.network.NetworkStateHolder
import app.network.NetworkStrategy
import app.network.http.BackendSettings
import androidx.datastore.preferences.core.edit
import appconfig.AppConfigDataStore
import appconfig.AppConfigPreferences
import appconfig.AppConfigRepository
import arrow.core.Either
import com.landetia.android.app.AppCore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import net.garrobex.HttpClientWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeviceRegistrationTest {
    @get:Rule
    val backend = BackendStub()

    private val app = ApplicationProvider.getApplicationContext<AppCore>()
    /**
     * Shared by the NetworkStateHolder and the AppsFlyerTracker built in provider; it is cancelled
     * in the finally block even when an assertion fails.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val client = UserInfoClient(HttpClientWrapper("Robolectric test", "Android 15"))
    private val repository = AppConfigRepository(AppConfigPreferences(AppConfigDataStore(app)))

    /**
     * Builds a new DeviceInfoProvider on every call, so the getSessionKey check runs on a
     * different instance from the one the start-up task used.
     */
    private fun provider() = DeviceInfoProvider(
        app, repository, client,
        NetworkStateHolder(NetworkStrategy(app), MutableStateFlow(ConnectivityCheckSettings()), scope),
        AppsFlyerTracker(app, scope, object : Analytics { override fun track(event: AnalyticsEvent) {} }), AmplitudeTracker(app),
    )

    @Test
    fun theDeviceRegistersOnceAndKeepsItsIdAndToken() = runBlocking {
        startFirebase(app)
        // The app's settings store lives as long as the process: start from a device that never registered.
        AppConfigDataStore(app).edit { it.clear() }
        try {
            // The start-up task registers the device and reports its id.
            val tracked = mutableListOf<AnalyticsEvent>()
            DeviceInfoTask(provider(), object : Analytics {
                override fun track(event: AnalyticsEvent) { tracked += event }
            }).run()
            // The !! throws NullPointerException if the task stored no token, which fails the test
            // before the later checks.
            val token = repository.getDeviceToken()!!.value
            assertEquals(listOf(DeviceRegistered(repository.getDeviceId()!!.value)), tracked)
            // The backend knows the device by its token.
            assertTrue(client.fetchSplitTests(token) is Either.Right)

            // Once stored, the id and token are read back without asking the backend again.
            System.setProperty(BackendSettings.PROPERTY, "http://127.0.0.1:1")
            // The repository already holds the token, so the same value comes back even though the
            // backend property now points at an unreachable address.
            assertEquals(token, provider().getSessionKey())
        } finally {
            scope.cancel()
        }
    }
}
