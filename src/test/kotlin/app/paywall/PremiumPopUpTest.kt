package app.paywall

import app.testing.composeRoot
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.navigation.ChooseAuthRoute
import app.navigation.PremiumPopUpRoute
import app.onboarding.AnalyzingScreenTest
import app.ui4.LocalSystemUiProvider
import org.robolectric.android.controller.ActivityController
import com.landetia.android.app.compose.components.LocalAnalyticsHandler
import java.util.concurrent.TimeUnit
import navigation.NavGraphConfigurator
import org.robolectric.shadows.ShadowLooper
import androidx.lifecycle.viewModelScope
import app.backend.BackendStub
import app.backend.registerDevice
import app.billing3.BillingActor
import app.browser.BrowserManager
import app.intent.IntentLauncher
import com.landetia.android.app.R
import app.billing3.BillingFlow
import app.billing3.BillingManager
import app.billing3.ConnectedAction
import app.billing3.DisconnectedAction
import app.billing3.Init
import app.billing3.ProductDetailsRequest
import app.billing3.ReviewFlowAction
import app.messaging.Connection
import app.testing.amplitudeEvents
import app.testing.appGraph
import app.testing.type
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import app.testing.awaitMainLooper
import app.testing.graphViewModel
import app.testing.startFirebase
import app.testing.runStartUpProvider
import app.testing.stopStartUp
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryPurchasesParams
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.ArgumentMatchers.any
import org.mockito.Mockito.doAnswer
import org.mockito.Mockito.mock
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The premium pop-up as the app's graph makes it, over the graph's billing: the store (the test's
 * mocked Play client) offers two plans; buying one runs the store's billing flow, and only the
 * test's purchase update pays.
 */
@RunWith(RobolectricTestRunner::class)
class PremiumPopUpTest {
    @get:Rule
    val backend = BackendStub()

    private val graph by lazy { appGraph() }
    private val billing by lazy { graph.billingManager.get() as BillingManager }
    private val ok = result(BillingClient.BillingResponseCode.OK)
    private val signals = mutableListOf<Any?>()
    private val flows = mutableListOf<ReviewFlowAction>()
    // Opened at the export (the route's launch context), as the export's premium check opens it: its events name that step.
    private val viewModel by lazy { graphViewModel(graph, PremiumPopUpViewModel::class, androidx.core.os.bundleOf("launch_context" to "2")) }
    private val state get() = viewModel.stateFlow().value

    // The app's stores outlive a test's app in the JVM, so the device's id and token stored by an
    // earlier test would be unknown to this test's fresh stand-in (its trial and subscriptions
    // answers 401): each test registers the device with its own stand-in, as the app's first start does.
    @Before
    fun registerTheDeviceWithThisStandIn() {
        runBlocking { registerDevice(ApplicationProvider.getApplicationContext(), CoroutineScope(Dispatchers.IO)) }
    }

    @Test
    fun theStoresOffersAreShownAndAPurchaseClosesThePopUp() {
        val active = openWithTheStoresOffers()
        assertEquals(listOf("lift-pro-yearly", "lift-pro-monthly"), active.subscriptions.items.map { it.basePlanId })
        assertEquals("lift-pro-monthly", active.subscriptions.selectedItem.basePlanId)

        buy(active)
        billing.connection.send(BillingActor.purchaseUpdate(ok, listOf(purchase())))
        // Paid: the pop-up waits for the subscription (up to ten seconds), then leaves.
        awaitMainLooper(300, Duration.ofMillis(100)) { ExitPaywall in signals }
        // (An offline message may come first: the flow goes on to the store without a connection.)
        assertEquals(listOf(Opened, Closed, ExitPaywall), signals.filter { it != OfflineError })

        // The pop-up was reported shown with the store's plans, and the plan bought as subscribed.
        val sent = amplitudeEvents(backend) { events -> events.any { it.type == "premium popup subscribed" } }
        val shown = sent.first { it.type == "premium popup shown" }["event_properties"]!!.jsonObject
        val subscribed = sent.first { it.type == "premium popup subscribed" }["event_properties"]!!.jsonObject
        val plans = listOf("lift.pro.android.sub.lift-pro-yearly", "lift.pro.android.sub.lift-pro-monthly")
        assertEquals(plans, shown["available products"]!!.jsonArray.map { it.jsonPrimitive.content })
        assertEquals("export", subscribed["context"]!!.jsonPrimitive.content)
        assertEquals(plans[1], subscribed["product_id"]!!.jsonPrimitive.content)
    }

    // The trial check: a device that has handed in a store purchase is allowed no trial by the backend,
    // so the store's trial offer is left out.
    @Test
    fun aDeviceThatHandedInAPurchaseIsOfferedNoTrial() {
        runBlocking { (graph.subscriptionsSource.get() as app.subscriptions.SubscriptionsSource).add(purchase()) }
        val active = openWithTheStoresOffers(trial = true)
        assertEquals(listOf("lift-pro-yearly", "lift-pro-monthly"), active.subscriptions.items.map { it.basePlanId })
    }

    @Test
    fun aCancelledPurchaseKeepsThePopUpOpen() {
        buy(openWithTheStoresOffers())
        val offline = signals.count { it == OfflineError }
        billing.connection.send(BillingActor.purchaseUpdate(result(BillingClient.BillingResponseCode.USER_CANCELED), null))
        // Not paid: the store's failure is shown as the offline message and the pop-up stays.
        await { signals.count { it == OfflineError } == offline + 1 }
        assert(Opened !in signals && ExitPaywall !in signals)
        assert(state is Active)
        // The store's answer is reported as the payment's error, with the plan and the pop-up's step.
        val error = amplitudeEvents(backend) { events -> events.any { it.type == "payment error" } }
            .first { it.type == "payment error" }["event_properties"]!!.jsonObject
        assertEquals(listOf("USER_CANCELED", "lift.pro.android.sub.lift-pro-monthly", "export"),
            listOf("reason", "product_id", "context").map { error[it]!!.jsonPrimitive.content })
    }

    @Test
    fun withoutTheStoreABuyPaysNothingAndTheGateStaysShut() {
        // The app's own Play client: the store is not on the machine, so only the placeholders are offered.
        viewModel.viewModelScope.launch { viewModel.stateFlow().collect {} }
        viewModel.viewModelScope.launch { viewModel.events.collect { signals += it } }
        viewModel.viewModelScope.launch { viewModel.navigation.collect { signals += it } }
        viewModel.viewModelScope.launch { billing.events().collect { flows += it as ReviewFlowAction } }
        await { state is Active }
        (state as Active).sink.invoke(StartFlow)
        await { Hidden in signals }
        assert(flows.isEmpty() && ExitPaywall !in signals && state is Active)
        val gate = graph.subscriptionManager.get() as app.subscriptions2.SubscriptionsManager
        assertFalse(runBlocking { gate.hasAccess(app.subscriptions2.StoryAccess) })
    }

    @Test
    fun theRestoreLinkOnTheRouteRestoresAndShowsTheFailureWithNothingBought() {
        storeOffersTwoPlans()
        // The app's start (its androidx.startup provider) runs the start-up tasks, whose
        // "SubscriptionsManager" task serves the sync the restore waits on.
        runStartUpProvider()
        val (host, nav) = openTheRoute()
        val restore = host.get().getString(com.landetia.android.app.R.string.premium_popup_restore)
        val failure = host.get().getString(com.landetia.android.app.R.string.restore_subscription_failure)
        try {
            await { nodes(host).any { text(it) == restore } }
            nodes(host).first { text(it) == restore }.config[SemanticsActions.OnClick].action!!.invoke()
            // The store lists no purchases: the backend is synced, the gate stays shut and the pop-up stays.
            awaitMainLooper(300, Duration.ofMillis(100)) { nodes(host).any { text(it) == failure } }
            assertEquals(PremiumPopUpRoute.ROUTE_PATTERN, nav.currentDestination?.route)
        } finally {
            host.pause().stop().destroy()
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            stopStartUp()
        }
    }

    // The legal links under the buy button open their pages through the app's browser, as MainActivity takes them.
    @Test
    fun theRoutesPrivacyTermsAndSubscriptionLinksOpenTheirPages() {
        storeOffersTwoPlans()
        val opened = mutableListOf<String>()
        val scope = MainScope()
        scope.launch { (graph.browserManager.get() as BrowserManager).intents().collect { opened += (it as IntentLauncher).intent.data.toString() } }
        val (host, nav) = openTheRoute()
        val links = listOf(R.string.premium_popup_privacy, R.string.premium_popup_terms, R.string.premium_popup_subscription)
            .map { host.get().getString(it) }
        try {
            await { nodes(host).map(::text).containsAll(links) }
            links.forEachIndexed { i, link ->
                nodes(host).first { text(it) == link }.config[SemanticsActions.OnClick].action!!.invoke()
                await { opened.size == i + 1 }
            }
            assertEquals(listOf("https://app-site.example/privacy/?uuid=PRIVACY_PAGE_UUID",
                "https://app.example/terms/?uuid=00000000-0000-0000-0000-000000000000",
                "https://app-site.example/subscription/"), opened)
            assertEquals(PremiumPopUpRoute.ROUTE_PATTERN, nav.currentDestination?.route)
        } finally {
            scope.cancel()
            host.pause().stop().destroy()
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
    }

    @Test
    fun theAppsPopUpRouteShowsTheOffersAndClosesAfterTheDelay() {
        storeOffersTwoPlans()
        // The split test's group B shows the close button only after a delay.
        kotlinx.coroutines.runBlocking(kotlinx.coroutines.Dispatchers.IO) {
            (graph.taskRepository.get() as app.lookup.TaskRepository)
                .upsertTestState(app.enums.ItemRef.PAYWALL_CLOSE_DELAY, app.enums.OnboardingResult.B, app.enums.ItemKey.Backend)
        }
        val (host, nav) = openTheRoute()
        val nodes = { nodes(host) }
        try {
            // Unpaid: the store's two plans are offered.
            await { nodes().map(::text).containsAll(listOf("$59.99", "$9.99")) }
            val close = host.get().getString(com.landetia.android.app.R.string.premium_popup_close)
            assert(nodes().none { text(it) == close })
            await { nodes().any { text(it) == close } }
            nodes().first { text(it) == close }.config[SemanticsActions.OnClick].action!!.invoke()
            await { nav.currentDestination?.route != PremiumPopUpRoute.ROUTE_PATTERN }
            // Closed unpaid: reported with the plans it showed, at the step that opened it.
            val closed = amplitudeEvents(backend) { events -> events.any { it.type == "premium popup closed" } }
                .first { it.type == "premium popup closed" }["event_properties"]!!.jsonObject
            assertEquals("launch", closed["context"]!!.jsonPrimitive.content)
            assertEquals(listOf("lift.pro.android.sub.lift-pro-yearly", "lift.pro.android.sub.lift-pro-monthly"),
                closed["available products"]!!.jsonArray.map { it.jsonPrimitive.content })
        } finally {
            host.pause().stop().destroy()
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
    }

    @Test
    fun aCancelledPurchaseOnTheRouteShowsTheOfflineMessage() {
        storeOffersTwoPlans()
        val scope = MainScope()
        scope.launch { billing.events().collect { flows += it as ReviewFlowAction } }
        val (host, _) = openTheRoute()
        val buy = host.get().getString(com.landetia.android.app.R.string.premium_popup_button)
        val offline = host.get().getString(com.landetia.android.app.R.string.premium_popup_error_offline)
        try {
            await { nodes(host).any { text(it) == buy } }
            nodes(host).first { text(it) == buy }.config[SemanticsActions.OnClick].action!!.invoke()
            await { flows.isNotEmpty() }
            @Suppress("UNCHECKED_CAST")
            billing.connection.send(BillingFlow(host.get(), flows[0].second as List<ProductDetailsRequest>, flows[0].deferred))
            billing.connection.send(BillingActor.purchaseUpdate(result(BillingClient.BillingResponseCode.USER_CANCELED), null))
            // The collector's message, drawn by the system UI that the app's content provides.
            await { nodes(host).any { text(it) == offline } }
        } finally {
            scope.cancel()
            host.pause().stop().destroy()
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
    }

    @Test
    fun pickingTheTrialOfferOffersTheTrialAndWhatItCostsAfter() {
        // A new device: the stand-in allows it a trial, so the store's trial offer is offered too.
        storeOffersTwoPlans(trial = true)
        val (host, _) = openTheRoute()
        val texts = { nodes(host).map(::text) }
        val context = host.get()
        try {
            // The popular monthly plan is picked first: no trial, the renewal hint.
            await { "Free $9.99" in texts() && context.getString(com.landetia.android.app.R.string.premium_popup_renewable_hint) in texts() }
            assert(context.getString(com.landetia.android.app.R.string.premium_popup_button) in texts())
            nodes(host).first { text(it) == "Free $9.99" }.config[SemanticsActions.OnClick].action!!.invoke()
            await { context.getString(com.landetia.android.app.R.string.premium_popup_start_trial_btn) in texts() }
            assert(context.getString(com.landetia.android.app.R.string.premium_popup_trial_description, "$9.99") in texts())
        } finally {
            host.pause().stop().destroy()
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
    }

    // The pop-up's route on the app's graph, nested as MainActivity's content nests it (ContentLambda2).
    private fun openTheRoute(): Pair<ActivityController<AnalyzingScreenTest.Host>, NavHostController> {
        val host = Robolectric.buildActivity(AnalyzingScreenTest.Host::class.java).setup()
        lateinit var nav: NavHostController
        host.get().setContent {
            nav = rememberNavController()
            CompositionLocalProvider(LocalAnalyticsHandler provides object : app.analytics.events2.Analytics { override fun track(event: app.analytics.events2.AnalyticsEvent) = Unit }) {
                app.ui4.DialogHost {
                    val content: @Composable () -> Unit = { NavHost(nav, "onboarding", builder = NavGraphConfigurator(nav, 0)) }
                    LocalSystemUiProvider.ProvideSystemUi(Modifier, rememberComposableLambda(0, true, content), currentComposer, 0)
                }
            }
        }
        await { nav.currentDestination?.route == ChooseAuthRoute.route }
        // As the app's start opens it (StartupAction): at the launch.
        nav.navigate(PremiumPopUpRoute.buildRoute(app.navigation.OnboardingStage.Launch, null, null).route)
        return host to nav
    }

    private fun nodes(host: ActivityController<AnalyzingScreenTest.Host>) =
        host.get().window.decorView.composeRoot()?.semanticsOwner?.getAllSemanticsNodes(true).orEmpty()

    private fun text(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { it.text }


    private fun storeOffersTwoPlans(trial: Boolean = false) {
        // The graph's analytics (the purchase is tracked) reach Firebase, which the app starts at its start.
        startFirebase(ApplicationProvider.getApplicationContext())
        val client = mock(BillingClient::class.java)
        doAnswer { it.getArgument<BillingClientStateListener>(0).onBillingSetupFinished(ok) }
            .`when`(client).startConnection(any())
        doAnswer { it.getArgument<ProductDetailsResponseListener>(1).onProductDetailsResponse(ok, listOf(product(trial))) }
            .`when`(client).queryProductDetailsAsync(any(), any())
        doAnswer { ok }.`when`(client).launchBillingFlow(any(), any())
        // Nothing bought yet: the store lists no purchases.
        doAnswer { it.getArgument<PurchasesResponseListener>(1).onQueryPurchasesResponse(ok, emptyList()) }
            .`when`(client).queryPurchasesAsync(any(QueryPurchasesParams::class.java), any())
        billing.connection.send(
            Init(client, Connection({ billing.connection.send(ConnectedAction) }, { billing.connection.send(DisconnectedAction) })),
        )
        billing.connection.send(ConnectedAction)
    }

    private fun openWithTheStoresOffers(trial: Boolean = false): Active {
        storeOffersTwoPlans(trial)
        viewModel.viewModelScope.launch { viewModel.stateFlow().collect {} }
        viewModel.viewModelScope.launch { viewModel.events.collect { signals += it } }
        viewModel.viewModelScope.launch { viewModel.navigation.collect { signals += it } }
        // MainActivity's part: it takes the manager's billing flows.
        viewModel.viewModelScope.launch { billing.events().collect { flows += it as ReviewFlowAction } }
        await { (state as? Active)?.productDetails != null }
        return state as Active
    }

    private fun buy(active: Active) {
        active.sink.invoke(StartFlow)
        await { flows.isNotEmpty() }
        // As MainActivity launches it: the store's billing flow over the activity.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        @Suppress("UNCHECKED_CAST")
        billing.connection.send(BillingFlow(activity, flows[0].second as List<ProductDetailsRequest>, flows[0].deferred))
        await { true }
    }

    private fun await(done: () -> Boolean) = try {
        awaitMainLooper(500, Duration.ofMillis(10), done)
    } catch (e: AssertionError) {
        throw AssertionError("timed out at $state, $signals", e)
    }

    private fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).build()

    private fun phase(price: String, micros: Long, period: String) = JSONObject().put("formattedPrice", price).put("priceAmountMicros", micros)
        .put("priceCurrencyCode", "USD").put("billingPeriod", period).put("billingCycleCount", 0).put("recurrenceMode", 1)

    private fun offer(basePlanId: String, price: String, micros: Long, period: String) = JSONObject()
        .put("basePlanId", basePlanId).put("offerIdToken", "token-$basePlanId").put("offerTags", JSONArray())
        .put("pricingPhases", JSONArray(listOf(phase(price, micros, period))))

    // The store's subscription product, as the billing library reads it from the store's JSON.
    private fun product(trial: Boolean = false): ProductDetails {
        val json = JSONObject().put("productId", "lift.pro.android.sub").put("type", "subs").put("name", "Pro")
            .put("subscriptionOfferDetails", JSONArray(listOf(
                offer("lift-pro-monthly", "$9.99", 9_990_000, "P1M"),
                offer("lift-pro-yearly", "$59.99", 59_990_000, "P1Y"),
            ) + listOfNotNull(
                // The monthly plan's three-day trial: free, then the monthly price.
                offer("lift-pro-monthly-3d-trial", "$9.99", 9_990_000, "P1M").put("offerId", "3d-trial-for-monthly-sub")
                    .put("pricingPhases", JSONArray(listOf(phase("Free", 0, "P3D"), phase("$9.99", 9_990_000, "P1M")))).takeIf { trial },
            )))
        return ProductDetails::class.java.getDeclaredConstructor(String::class.java)
            .apply { isAccessible = true }.newInstance(json.toString())
    }

    private fun purchase() = Purchase(
        """{"orderId":"GPA.9","productId":"lift.pro.android.sub","purchaseTime":1,""" +
            """"purchaseState":0,"purchaseToken":"token-9","acknowledged":true,"autoRenewing":true}""",
        "signature",
    )
}
