package app.authflow

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.auth.AppsFlyerTracker
import app.auth.Email
import app.auth.sendEffect
import app.backend.BackendStub
import app.backend.registerDevice
import app.billing3.BillingManager
import app.billing3.ConnectedAction
import app.billing3.DisconnectedAction
import app.billing3.Init
import app.coroutine.flow.UserDataRepository
import app.coroutine.flow.UserDataSource
import app.messaging.Connection
import app.request.EmailSignUpRequest
import app.testing.appGraph
import app.testing.awaitMainLooper
import app.testing.composeRoot
import app.testing.startFirebase
import app.testing.runStartUpProvider
import app.testing.stopStartUp
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryPurchasesParams
import com.facebook.FacebookSdk
import com.landetia.android.app.AppCore
import com.landetia.android.app.R
import com.landetia.android.app.presentation.MainActivity
import java.net.URL
import java.time.Duration
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.ArgumentMatchers.any
import org.mockito.Mockito.doAnswer
import org.mockito.Mockito.mock
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The app's services run from the start: MainActivity's content asks for the services view model,
 * whose router runs the deep-link sign-in service (ProviderSwitch 4). A sign-in link opened while
 * the app runs signs the user in, and the user is told.
 */
@RunWith(RobolectricTestRunner::class)
class DeeplinkSignInTest {
    @get:Rule
    val backend = BackendStub()

    @Test
    fun aSignInLinkOpenedWhileTheAppRunsSignsTheUserIn() {
        val app = ApplicationProvider.getApplicationContext<AppCore>()
        val scope = CoroutineScope(Dispatchers.IO)
        // The app's start as the process starts it (StartUpTasksTest): Firebase and Facebook, a
        // device the backend stand-in knows, the start-up tasks (the sign-in's purchase sync waits on them).
        startFirebase(app)
        @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(app)
        val (client, _, device, _, _) = runBlocking { registerDevice(app, scope) }
        runStartUpProvider()
        // The store (the test's Play client, as the billing stand-in lets only a test's own call make
        // one) lists no purchases: the sign-in's purchase sync ends.
        val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
        val store = mock(BillingClient::class.java)
        doAnswer { it.getArgument<BillingClientStateListener>(0).onBillingSetupFinished(ok) }.`when`(store).startConnection(any())
        doAnswer { it.getArgument<PurchasesResponseListener>(1).onQueryPurchasesResponse(ok, emptyList()) }
            .`when`(store).queryPurchasesAsync(any(QueryPurchasesParams::class.java), any())
        val billing = appGraph().billingManager.get() as BillingManager
        billing.connection.send(Init(store, Connection({ billing.connection.send(ConnectedAction) }, { billing.connection.send(DisconnectedAction) })))
        billing.connection.send(ConnectedAction)
        // The user asked for a sign-in link, and the backend mailed it.
        runBlocking { client.postWithDeviceToken(device.token.value, EmailSignUpRequest("cy@example.com")) }
        val token = URL("${backend.url}/stub/mailbox?email=cy@example.com").readText()
            .substringAfter("\"token\": \"").substringBefore('"')
        val start = Robolectric.buildActivity(MainActivity::class.java)
        try {
            val activity = start.setup().get()
            // AppsFlyer resolves the link the user opened.
            scope.launch { sendEffect(appGraph().appsFlyerTracker.get() as AppsFlyerTracker, Email("cy@example.com", token)) }
            val texts = {
                activity.window.decorView.composeRoot()?.semanticsOwner?.getAllSemanticsNodes(true).orEmpty()
                    .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
            }
            try {
                awaitMainLooper(600, Duration.ofMillis(50)) { texts().contains(activity.getString(R.string.sign_in_heading_congrats)) }
            } catch (e: AssertionError) {
                throw AssertionError("on screen: ${texts()}", e)
            }
            assertEquals("cy@example.com", runBlocking { UserDataRepository(UserDataSource(app)).userFlow().first()?.email })
            start.pause().stop().destroy()
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        } finally {
            stopStartUp()
            runBlocking { UserDataSource(app).clear() }
            scope.cancel()
        }
    }
}
