package app.billing

import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.analytics.events2.Analytics
import app.analytics.events2.AnalyticsEvent
import app.backend.BackendStub
import app.backend.registerDevice
import app.network.http.BackendSettings
import app.billing3.BillingManager
import app.coroutine.flow.UserDataRepository
import app.social.SocialProvider
import app.social.User
import app.billing3.ConnectedAction
import app.billing3.DisconnectedAction
import app.billing3.Init
import app.messaging.Connection
import app.nav.SubscriptionMyRoute
import app.navigation.ChooseAuthRoute
import app.onboarding.AnalyzingScreenTest
import app.testing.appGraph
import app.testing.awaitMainLooper
import app.testing.composeRoot
import app.testing.startFirebase
import app.testing.runStartUpProvider
import app.ui4.LocalSystemUiProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryPurchasesParams
import com.landetia.android.app.R
import com.landetia.android.app.compose.components.LocalAnalyticsHandler
import java.time.Duration
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import navigation.NavGraphConfigurator
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.ArgumentMatchers.any
import org.mockito.Mockito.doAnswer
import org.mockito.Mockito.mock
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper

@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class MySubscriptionsRouteTest {
    @get:Rule
    val backend = BackendStub()

    // My subscriptions on the app's graph (the settings' route): the store (the test's mocked Play
    // client) lists one renewing purchase; the screen's load hands it to the backend, and the
    // backend's subscription is listed as renewing; back leaves the screen.
    @Test
    fun theRouteListsTheSubscriptionOfTheStoresPurchase() {
        storeListsARenewingPurchase()
        val (host, nav, texts) = openTheRoute()
        try {
            val renews = host.get().getString(R.string.subscription_active_renews).substringBefore("%")
            awaitMainLooper(500, Duration.ofMillis(100)) { texts().any { it.startsWith(renews) } }
            assert("Pro" in texts()) { texts() }
            assert(host.get().getString(R.string.subscription_settings_no_active_subscriptions) !in texts())
            // Back (the screen's BackHandler) closes the screen: the route is left.
            host.get().onBackPressedDispatcher.onBackPressed()
            awaitMainLooper(500, Duration.ofMillis(20)) { nav.currentDestination?.route == ChooseAuthRoute.route }
        } finally {
            host.pause().stop().destroy()
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
    }

    // Without a connection (the backend setting points at a closed port) the load stops and the
    // screen shows the network message.
    @Test
    fun offlineTheRouteShowsTheNetworkMessage() {
        System.setProperty(BackendSettings.PROPERTY, "http://127.0.0.1:1")
        startFirebase(ApplicationProvider.getApplicationContext())
        val (host, _, texts) = openTheRoute()
        try {
            val message = host.get().getString(R.string.subscription_network_error)
            awaitMainLooper(500, Duration.ofMillis(100)) { message in texts() }
        } finally {
            host.pause().stop().destroy()
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
    }

    private fun storeListsARenewingPurchase() {
        val context = ApplicationProvider.getApplicationContext<com.landetia.android.app.AppCore>()
        startFirebase(context)
        val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
        val purchase = Purchase(
            """{"orderId":"GPA.7","productId":"lift.pro.android.sub","purchaseTime":1,""" +
                """"purchaseState":0,"purchaseToken":"token-7","acknowledged":true,"autoRenewing":true}""",
            "signature",
        )
        val client = mock(BillingClient::class.java)
        doAnswer { it.getArgument<BillingClientStateListener>(0).onBillingSetupFinished(ok) }.`when`(client).startConnection(any())
        doAnswer { it.getArgument<PurchasesResponseListener>(1).onQueryPurchasesResponse(ok, listOf(purchase)) }
            .`when`(client).queryPurchasesAsync(any(QueryPurchasesParams::class.java), any())
        val graph = appGraph()
        // A signed-in user (the settings ask a signed-out one to sign in first).
        runBlocking { (graph.userRepository.get() as UserDataRepository).updateUser(User("u-1", "ann", "ann@example.com", avatar = null, source = SocialProvider.Email)) }
        val billing = graph.billingManager.get() as BillingManager
        billing.connection.send(Init(client, Connection({ billing.connection.send(ConnectedAction) }, { billing.connection.send(DisconnectedAction) })))
        billing.connection.send(ConnectedAction)
        // The app's start: the stand-in knows the device, and the start-up tasks run the subscriptions' sync job.
        runBlocking { registerDevice(context, CoroutineScope(Dispatchers.IO)) }
        runStartUpProvider()
    }

    /** The app's graph in a host as MainActivity's content has it, opened at My subscriptions; the screen's texts. */
    private fun openTheRoute(): Triple<ActivityController<AnalyzingScreenTest.Host>, NavHostController, () -> List<String>> {
        ShadowChoreographer.setPaused(true)
        val host = Robolectric.buildActivity(AnalyzingScreenTest.Host::class.java).setup()
        var nav: NavHostController? = null
        host.get().setContent {
            val controller = rememberNavController().also { nav = it }
            CompositionLocalProvider(LocalAnalyticsHandler provides object : Analytics { override fun track(event: AnalyticsEvent) = Unit }) {
                app.ui4.DialogHost {
                    // As MainActivity's content does: the system UI (the screens' messages) around the navigation host.
                    val content: @Composable () -> Unit = { NavHost(controller, "onboarding", builder = NavGraphConfigurator(controller, 0)) }
                    LocalSystemUiProvider.ProvideSystemUi(Modifier, rememberComposableLambda(0, true, content), currentComposer, 0)
                }
            }
        }
        val texts = {
            host.get().window.decorView.composeRoot()?.also { it.measureAndLayoutForTest() }?.semanticsOwner?.getAllSemanticsNodes(true).orEmpty()
                .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        }
        awaitMainLooper(500, Duration.ofMillis(20)) { nav?.currentDestination?.route == ChooseAuthRoute.route }
        nav!!.navigate(SubscriptionMyRoute.label)
        return Triple(host, nav!!, texts)
    }
}
