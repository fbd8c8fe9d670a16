/*
 * Checks that the session watcher signs out a stored user whose source is Facebook when the
 * Facebook manager can produce no sign-in. The test starts Firebase and the Facebook SDK and
 * registers a device against the backend stub. It then stores the user and builds
 * ConnectionWatcher from the device's client, network state and device info, plus a Facebook
 * manager whose permission launcher yields nothing. The watcher runs in its own scope and sends to
 * a RequestBroker. The test waits for the first request, then checks that the stored user is gone
 * and which analytics events were tracked.
 */
package app.authflow

import app.testing.startFirebase
import androidx.test.core.app.ApplicationProvider
import app.analytics.events2.Analytics
import app.analytics.events2.AnalyticsEvent
import app.backend.BackendStub
import app.backend.registerDevice
import app.coroutine.flow.AuthStateManager
import app.coroutine.flow.UserDataRepository
import app.coroutine.flow.UserDataSource
import app.facebook.auth.FacebookAuthManager
import app.facebook.auth.StepSource
import app.relay.RequestBroker
import app.requests.Request
import app.result.LaunchBundle
import app.result.PermissionLauncher
import app.social.SocialProvider
import app.social.User
import app.subscriptions2.SubscriptionsManager
import com.facebook.FacebookSdk
import com.landetia.android.app.AppCore
import com.landetia.android.app.R
import events.ColorFill
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito.mock
import org.robolectric.RobolectricTestRunner
import raw.CategoryTitle

/** The Facebook session check at the start: a Facebook user whose Facebook sign-in is gone is signed out. */
@RunWith(RobolectricTestRunner::class)
class FacebookSessionCheckTest {
    /**
     * The rule starts the backend stub before each test and stops it after, so registerDevice
     * below has a server to reach.
     */
    @get:Rule
    val backend = BackendStub()

    private val app = ApplicationProvider.getApplicationContext<AppCore>()
    /**
     * SupervisorJob keeps one failed child from cancelling its siblings, and Default runs the
     * watcher off the runBlocking thread; finally cancels it all.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    @Test
    fun aFacebookUserWithoutAFacebookTokenIsSignedOutAndTold() = runBlocking {
        // Firebase and the Facebook SDK are started before any of the app objects below are built.
        startFirebase(app)
        @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(app)
        try {
            // Destructured in RegisteredDevice order (client, config, device, connection,
            // provider), so network is the NetworkStateHolder and provider the DeviceInfoProvider;
            // config and the registration response go unused.
            val (client, _, _, network, provider) = registerDevice(app, scope)
            val users = UserDataRepository(UserDataSource(app))
            // A user whose source is Facebook, which is the case the check acts on.
            users.updateUser(User("u1", "Ann", "ann@example.com", null, SocialProvider.Facebook))
            // Facebook holds no token for the app here: its sign-in has expired.
            val facebook = FacebookAuthManager(network, scope, object : PermissionLauncher {
                // Both launcher calls return null, so the Facebook manager gets nothing back from
                // any sign-in prompt.
                override suspend fun launch(input: Any?): Any? = null
                override suspend fun awaitLauncher(): LaunchBundle? = null
            })
            val tracked = mutableListOf<AnalyticsEvent>()
            val analytics = object : Analytics {
                // The lock guards the list because the watcher tracks from Default threads while
                // the test reads it below.
                override fun track(event: AnalyticsEvent) { synchronized(tracked) { tracked += event } }
            }
            val watcher = ConnectionWatcher(
                users, facebook, provider, client, mock(SubscriptionsManager::class.java), network,
                AuthStateManager(users, mock(StepSource::class.java), facebook, scope), analytics,
            )
            val broker = RequestBroker()
            // work suspends for as long as the scope lives; scope.cancel() in finally stops it.
            scope.launch { watcher.work(broker) }

            // Waits up to 20 s for the watcher's first request; withTimeout fails the test instead
            // of letting it hang.
            assertEquals(
                Request(CategoryTitle.fromResource(R.string.auth_logged_out)),
                withTimeout(20_000) { broker.callFlow.first() },
            )
            // The repository holds no user after the sign-out.
            assertNull(users.userFlow().first())
            // Exactly one event, ColorFill, was tracked; the copy is taken under the same lock as
            // the writes.
            assertEquals(listOf(ColorFill), synchronized(tracked) { tracked.toList() })
        } finally {
            // Clears the stored user so later tests do not start signed in.
            UserDataSource(app).clear()
            scope.cancel()
        }
    }
}
