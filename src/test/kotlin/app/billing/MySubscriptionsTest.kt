/*
 * Tests the My subscriptions view model without any UI, using real repository, manager and browser
 * objects. A hand-written SubscriptionsApi succeeds on every call and returns one active
 * subscription. A registered device and a signed-in user are stored first, and the repository
 * syncs from the API into a preference data store. The view model then gets a network state built
 * while the backend setting points at a closed port. The test collects its state and events and
 * waits for both the list and the network signal, then sends CancelHelpClicked and checks the
 * tracked event and the opened help URL.
 */
package app.billing

import app.testing.awaitMainLooper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.analytics.events2.Analytics
import app.analytics.events2.AnalyticsEvent
import app.analytics.events2.CancelSubscriptionHelpOpened
import app.analytics2.AmplitudeTracker
import app.backend.BackendStub
import app.backend.api.SubscriptionsApi
import app.backend.registerDevice
import app.billing3.BillingManager
import app.browser.BrowserManager
import app.coroutine.flow.UserDataRepository
import app.coroutine.flow.UserDataSource
import app.connectivity.ConnectivityCheckSettings
import app.intent.IntentLauncher
import app.intent.SupportEmailSender
import app.network.NetworkStateHolder
import app.network.NetworkStrategy
import app.network.error.RemoteError
import app.network.http.BackendSettings
import app.network.response.Product
import app.network.response.SubscriptionResponse
import app.network.response.SubscriptionsWithStatus
import app.network.response.TrialAllowed
import app.pipeline2.SupportInfoBuilder
import app.request.AddSubscriptionRequest
import app.social.SocialProvider
import app.social.User
import app.subscriptions.SubscriptionStore
import app.subscriptions.SubscriptionsManager
import app.subscriptions.SubscriptionsRepository
import app.subscriptions2.ActiveStatus
import app.subscriptions2.SolidProvider
import arrow.core.Either
import com.landetia.android.app.AppCore
import java.io.File
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.datetime.Instant
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MySubscriptionsTest {
    @get:Rule
    val backend = BackendStub()

    // My subscriptions: the signed-in user's active subscription from the backend is listed with
    // its expiry written out, and with no connection the load stops and shows the network message;
    // the cancel help is tracked and opened through the app's browser.
    @Test
    fun theUsersSubscriptionIsListedAndTheCancelHelpOpens() {
        val app = ApplicationProvider.getApplicationContext<AppCore>()
        // Every coroutine the test starts lives in this scope, and finally cancels it.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        try {
            val device = runBlocking { registerDevice(app, scope) }
            val users = UserDataRepository(UserDataSource(app))
            runBlocking {
                // Tokens are saved before the user, so the user is signed in when the repository
                // syncs.
                users.saveTokens("u-token", "u-refresh")
                users.updateUser(User("u-1", "ann", "ann@example.com", avatar = null, source = SocialProvider.Google))
            }
            // Only fetchSubscriptions returns data: one active subscription that expires at
            // 2099-03-04T12:00:00Z.
            val api = object : SubscriptionsApi {
                override suspend fun postSubscription(deviceToken: String, request: AddSubscriptionRequest) = Either.Right(Unit)
                override suspend fun fetchSubscriptions(deviceToken: String, userToken: String?): Either<RemoteError, SubscriptionsWithStatus> =
                    Either.Right(SubscriptionsWithStatus(listOf(SubscriptionResponse(
                        "s-1", "active",
                        Product("lift-pro-monthly", "subs", "Pro", "Pro monthly", 999, "USD", listOf("story"), "web"),
                        Instant.parse("2099-03-04T12:00:00Z"), null, "card",
                    )), hasActive = true))
                override suspend fun checkTrialAllowed(deviceToken: String) = Either.Right(TrialAllowed(1, false))
                override suspend fun cancelSubscription(deviceToken: String, userToken: String?, internalId: String) = Either.Right(Unit)
                override suspend fun restoreSubscription(deviceToken: String, userToken: String?, internalId: String) = Either.Right(Unit)
            }
            // Backed by a file in the app's files folder and run in the test's scope.
            val dataStore = PreferenceDataStoreFactory.create(scope = scope) { File(app.filesDir, "subscriptions.preferences_pb") }
            val repository = SubscriptionsRepository(api, device.provider, UserDataSource(app), device.connection, SubscriptionStore(dataStore), scope)
            // Syncs once before the manager is built; the 10 s timeout fails the test instead of
            // letting it hang.
            runBlocking { withTimeout(10_000) { repository.sync() } }
            val tracked = mutableListOf<AnalyticsEvent>()
            val analytics = object : Analytics { override fun track(event: AnalyticsEvent) { tracked += event } }
            // BillingManager gets the Main dispatcher, while the rest of the work runs in the IO
            // scope.
            val manager = SubscriptionsManager(BillingManager(app, Dispatchers.Main, scope), repository, analytics, users, scope)
            val browser = BrowserManager()
            val opened = mutableListOf<String>()
            // Records each URL the browser manager is asked to open.
            scope.launch { browser.intents().collect { opened += ((it as IntentLauncher).intent.data.toString()) } }

            val support = SupportInfoBuilder(SupportEmailSender(), AmplitudeTracker(app), device.config)
            // Nothing listens on port 1: the screen's connection is not ready.
            System.setProperty(BackendSettings.PROPERTY, "http://127.0.0.1:1")
            // Built after the setting changes, unlike device.connection, which the repository
            // already uses.
            val offline = NetworkStateHolder(NetworkStrategy(app), MutableStateFlow(ConnectivityCheckSettings()), scope)
            val viewModel = SubscriptionsViewModel(browser, manager, support, analytics, offline)
            val signals = mutableListOf<Any?>()
            // An empty collector keeps a subscriber on the state flow for the life of the view
            // model's scope.
            viewModel.viewModelScope.launch { viewModel.stateFlow().collect {} }
            // Records each one-off event the view model sends.
            viewModel.viewModelScope.launch { viewModel.events.collect { signals += it } }
            @Suppress("UNCHECKED_CAST")
            val state = viewModel.stateFlow() as StateFlow<MySubscriptionsState>
            // The manager's list starts empty, so the stored subscription can come after the message.
            await { !state.value.isSubscriptionListLoading && state.value.subscriptions.isNotEmpty() && signals.isNotEmpty() }
            // Exactly one signal arrives, the network failure.
            assertEquals(listOf(SubscriptionNetworkFailure()), signals)
            // The expiry Instant 2099-03-04T12:00:00Z is shown as "Mar 04, 2099", and the status
            // "active" becomes ActiveStatus.INSTANCE.
            assertEquals(
                listOf(SubscriptionUI("s-1", ActiveStatus.INSTANCE, "lift-pro-monthly", SolidProvider.INSTANCE, "Mar 04, 2099", "card", "Pro monthly", null)),
                state.value.subscriptions,
            )

            // Events reach the view model through the sink on its current state.
            state.value.sink(CancelHelpClicked)
            await { opened.isNotEmpty() }
            // This is the only analytics event tracked in the whole test.
            assertEquals(listOf<AnalyticsEvent>(CancelSubscriptionHelpOpened), tracked)
            assertEquals("https://support.app.example/hc/en-us/articles/22182162447505-How-do-I-cancel-the-subscription-Android", opened.single())
        } finally {
            // Clears the stored user and tokens so that later tests start signed out.
            runBlocking { UserDataSource(app).clear() }
            scope.cancel()
        }
    }

    // The main looper's clock moves on with each wait, so the view model's timeouts can pass.
    private fun await(done: () -> Boolean) = awaitMainLooper(500, Duration.ofMillis(10), done)
}
