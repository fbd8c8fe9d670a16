/*
 * Drives the subscription management view model through a cancellation that the stubbed backend
 * refuses. The test registers a device, stores user tokens and builds a real subscriptions
 * repository over an HTTP client. It passes the subscription to the view model as a URL-encoded
 * JSON argument. Collectors on the view model's scope keep its state flow subscribed and record
 * each message. The test waits for the cancel action and sends the click through that state's
 * sink. It then waits for the retry action and checks the shown failure and the tracked events, in
 * order.
 */
package app.signin.flow

import app.testing.awaitMainLooper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.analytics.events2.Analytics
import app.analytics.events2.AnalyticsEvent
import app.analytics.events2.CancelSubscriptionPressed
import app.analytics.events2.ErrorKind
import app.analytics.events2.SubscriptionCancellationError
import app.backend.BackendStub
import app.backend.SubscriptionsClient
import app.backend.registerDevice
import app.billing.SubscriptionUI
import app.browser.BrowserManager
import app.coroutine.flow.UserDataRepository
import app.coroutine.flow.UserDataSource
import app.reel.data.SubscriptionsRepository
import app.reel.repository.ReelRepositoryHolder
import app.reel.repository.SinkRepositoryHolder
import app.subscriptions2.ActiveStatus
import app.subscriptions2.SolidProvider
import app.subscriptions2.SubscriptionsManager
import com.landetia.android.app.AppCore
import com.landetia.android.app.R
import java.net.URLEncoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import net.garrobex.HttpClientWrapper
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito.mock
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SubscriptionManagementTest {
    /**
     * As a JUnit rule, the backend stub is set up before each test and torn down after it.
     */
    @get:Rule
    val backend = BackendStub()

    // Cancelling a subscription the backend does not hold for this device: the press and the
    // backend's refusal (its code) are tracked, the user sees the cancellation error, and the
    // screen offers a retry.
    @Test
    fun aCancelTheBackendRefusesShowsTheErrorAndOffersARetry() {
        val app = ApplicationProvider.getApplicationContext<AppCore>()
        // SupervisorJob keeps one failing child from cancelling the others; the finally block
        // cancels the whole scope.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        try {
            val device = runBlocking { registerDevice(app, scope) }
            val users = UserDataRepository(UserDataSource(app))
            // The tokens go into the app's user data store, which outlives this test, so the
            // finally block clears it.
            runBlocking { users.saveTokens("u-token", "u-refresh") }
            val repository = SubscriptionsRepository(SubscriptionsClient(HttpClientWrapper("Robolectric test", "Android 15")), device.provider, users)
            val subscription = SubscriptionUI(
                "s-1", ActiveStatus.INSTANCE, "lift-pro-monthly", SolidProvider.INSTANCE, "2030-01-01", "card", "Pro monthly", null,
            )
            // The subscription is serialized with its own serializer, URL-encoded in UTF-8 and
            // stored under the key "subscription" in the SavedStateHandle.
            val argument = URLEncoder.encode(Json.encodeToString(SubscriptionUI.serializer(), subscription), "utf-8")
            val tracked = mutableListOf<AnalyticsEvent>()
            val viewModel = SubscriptionManagementViewModel(
                BrowserManager(), SavedStateHandle(mapOf("subscription" to argument)),
                ReelRepositoryHolder(repository), SinkRepositoryHolder(repository),
                mock(SubscriptionsManager::class.java), object : Analytics { override fun track(event: AnalyticsEvent) { tracked += event } },
            )
            val shown = mutableListOf<Any?>()
            // Keeps a collector on the state flow while the waits below read state.value directly.
            viewModel.viewModelScope.launch { viewModel.stateFlow().collect {} }
            viewModel.viewModelScope.launch { viewModel.messages.collect { shown += it } }
            @Suppress("UNCHECKED_CAST")
            val state = viewModel.stateFlow() as StateFlow<SubscriptionManagementState>
            // The click has to go to the sink of a state that already offers the cancel action, so
            // this wait comes first.
            await { state.value.actionStatus == ActionStatus.CANCEL }

            state.value.sink(CancelSubscriptionClicked)
            await { state.value.actionStatus == ActionStatus.RETRY }
            // The error reaches the user exactly once, as a Failure carrying the cancellation
            // string resource.
            assertEquals(listOf(Failure(R.string.subscription_cancellation_error)), shown)
            // The order is checked too: first the press with the subscription id, then the error
            // with kind Cancellation and the backend's code 404.
            assertEquals(
                listOf(CancelSubscriptionPressed(id = "s-1"), SubscriptionCancellationError(ErrorKind.Cancellation, "404")),
                tracked,
            )
        } finally {
            runBlocking { UserDataSource(app).clear() }
            scope.cancel()
        }
    }

    /**
     * Every wait in this test goes through the shared looper helper with a limit of 500.
     */
    private fun await(done: () -> Boolean) = awaitMainLooper(500, done = done)
}
