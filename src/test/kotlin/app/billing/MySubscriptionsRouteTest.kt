/*
 * Drives the My subscriptions screens through the app's navigation graph, in a Robolectric host
 * activity with the backend stub running. openTheRoute composes the graph inside the dialog host
 * and the system UI provider and waits for ChooseAuthRoute. It then navigates to My subscriptions
 * and returns the activity, the nav controller and a function that reads every text in the Compose
 * semantics tree. Each test waits on those texts with awaitMainLooper and acts through semantics
 * click actions or the back dispatcher. Every test destroys the activity in finally, and the
 * stored subscription and user are forgotten after each one.
 */
package app.billing

import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsActions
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
import app.browser.BrowserManager
import app.intent.IntentLauncher
import app.coroutine.flow.UserDataRepository
import app.nav.SubscriptionMyRoute
import app.nav.RouteLambda
import app.nav.SubscriptionRoute2
import app.routing.argumentsOf
import app.routing.withArguments
import app.subscriptions2.ActiveStatus
import app.subscriptions2.SolidProvider
import java.net.URLEncoder
import kotlinx.serialization.json.Json
import app.navigation.ChooseAuthRoute
import app.onboarding.AnalyzingScreenTest
import app.testing.appGraph
import app.testing.forgetTheSubscriptionAndTheUser
import app.testing.storeListsARenewingPurchase
import app.testing.awaitMainLooper
import app.testing.composeRoot
import app.testing.startFirebase
import app.ui4.LocalSystemUiProvider
import com.landetia.android.app.R
import com.landetia.android.app.compose.components.LocalAnalyticsHandler
import java.time.Duration
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import navigation.NavGraphConfigurator
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.ArgumentMatchers.any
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

    /**
     * Runs after every test, so a purchase or user left by one test does not show up in the next.
     */
    @After
    fun forgetTheSubscription() = forgetTheSubscriptionAndTheUser()

    // My subscriptions on the app's graph (the settings' route): the store (the test's mocked Play
    // client) lists one renewing purchase; the screen's load hands it to the backend, and the
    // backend's subscription is listed as renewing; back leaves the screen.
    @Test
    fun theRouteListsTheSubscriptionOfTheStoresPurchase() {
        // Set up before the route opens, so the screen's first load already sees the purchase.
        storeListsARenewingPurchase()
        val (host, nav, texts) = openTheRoute()
        try {
            // The renewing text is a format string; only the part before its first % is compared,
            // so for a format like "Renews %1$s" the check looks for texts starting "Renews ".
            val renews = host.get().getString(R.string.subscription_active_renews).substringBefore("%")
            awaitMainLooper(500, Duration.ofMillis(100)) { texts().any { it.startsWith(renews) } }
            // Kotlin's assert checks only when JVM assertions are enabled; the lambda puts the
            // screen's texts in the failure message.
            assert("Pro" in texts()) { texts() }
            // The empty-list message must not appear next to the listed subscription.
            assert(host.get().getString(R.string.subscription_settings_no_active_subscriptions) !in texts())
            // Back (the screen's BackHandler) closes the screen: the route is left.
            host.get().onBackPressedDispatcher.onBackPressed()
            // Leaving My subscriptions returns to ChooseAuthRoute, where openTheRoute started
            // from.
            awaitMainLooper(500, Duration.ofMillis(20)) { nav.currentDestination?.route == ChooseAuthRoute.route }
        } finally {
            // Tears the activity down, then runs the main looper for 100 ms more so its pending
            // work does not reach the next test.
            host.pause().stop().destroy()
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
    }

    // Tapping a row opens its subscription's management screen, which the route's argument hands
    // the subscription: it is shown with the cancel action its renewing status offers, which for the
    // store's subscription opens the store's subscriptions page through the app's browser; back returns.
    @Test
    fun tappingARowOpensItsManagementScreen() {
        storeListsARenewingPurchase()
        val opened = mutableListOf<String>()
        val scope = MainScope()
        // Collects each URL that the app graph's browser manager emits; MainScope keeps the
        // collection on the main looper until it is cancelled in finally.
        scope.launch { (appGraph().browserManager.get() as BrowserManager).intents().collect { opened += (it as IntentLauncher).intent.data.toString() } }
        val (host, nav, texts) = openTheRoute()
        // Read again on each call because the tree changes after every navigation.
        val semantics = { host.get().window.decorView.composeRoot()!!.semanticsOwner.getAllSemanticsNodes(true) }
        // Clicks the first node with a text exactly equal to the string, through its OnClick
        // action; first throws NoSuchElementException when no node matches.
        val click = { text: String ->
            semantics().first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
                .config[SemanticsActions.OnClick].action!!.invoke()
        }
        try {
            val renews = host.get().getString(R.string.subscription_active_renews).substringBefore("%")
            awaitMainLooper(500, Duration.ofMillis(100)) { texts().any { it.startsWith(renews) } }
            click("Pro")
            val support = host.get().getString(R.string.subscription_settings_item_contact_support)
            // The wait needs both the management route and the absence of the contact-support
            // text.
            awaitMainLooper(500, Duration.ofMillis(20)) { nav.currentDestination?.route == SubscriptionRoute2.ROUTE && support !in texts() }
            assert("Pro" in texts() && texts().any { it.startsWith(renews) }) { texts() }
            click(host.get().getString(R.string.subscription_settings_cancel_subscription))
            awaitMainLooper(500, Duration.ofMillis(20)) { opened.isNotEmpty() }
            // The store's subscriptions page is the only URL opened, and it is opened once.
            assertEquals(listOf("https://play.google.com/store/account/subscriptions"), opened)
            // Back hands the subscription back to My subscriptions, which lists it again.
            host.get().onBackPressedDispatcher.onBackPressed()
            // Back returns to My subscriptions, with Pro listed again.
            awaitMainLooper(500, Duration.ofMillis(20)) { nav.currentDestination?.route == SubscriptionMyRoute.label && "Pro" in texts() }
        } finally {
            scope.cancel()
            host.pause().stop().destroy()
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
    }

    // On a subscription's management route, a cancel that the backend refuses (it holds no such
    // subscription of the card's provider) shows the cancellation error.
    @Test
    fun aRefusedCancelOnTheManagementRouteShowsTheError() {
        val context = ApplicationProvider.getApplicationContext<com.landetia.android.app.AppCore>()
        startFirebase(context)
        // Registers a device so the app's config holds device credentials before the screen loads.
        runBlocking { registerDevice(context, CoroutineScope(Dispatchers.IO)) }
        // User tokens in the app graph's repository give the cancel call a signed-in user.
        runBlocking { (appGraph().userRepository.get() as UserDataRepository).saveTokens("u-token", "u-refresh") }
        val (host, nav, texts) = openTheRoute()
        try {
            val subscription = SubscriptionUI("s-1", ActiveStatus.INSTANCE, "lift-pro-monthly", SolidProvider.INSTANCE, "2030-01-01", "card", "Pro monthly", null)
            // Serialized to JSON and URL-encoded so it can travel as one route argument; spaces,
            // as in "Pro monthly", become "+" and quotes become %22.
            val encoded = URLEncoder.encode(Json.encodeToString(SubscriptionUI.serializer(), subscription), "utf-8")
            nav.navigate(SubscriptionRoute2.withArguments(argumentsOf(RouteLambda(encoded, 0))).route)
            val cancel = host.get().getString(R.string.subscription_settings_cancel_subscription)
            // Both texts present means the management screen shows this subscription and its
            // cancel action.
            awaitMainLooper(500, Duration.ofMillis(20)) { "Pro monthly" in texts() && cancel in texts() }
            host.get().window.decorView.composeRoot()!!.semanticsOwner.getAllSemanticsNodes(true)
                .first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == cancel } }
                .config[SemanticsActions.OnClick].action!!.invoke()
            val error = host.get().getString(R.string.subscription_cancellation_error)
            awaitMainLooper(500, Duration.ofMillis(20)) { error in texts() }
        } finally {
            host.pause().stop().destroy()
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
    }

    // Without a connection (the backend setting points at a closed port) the load stops and the
    // screen shows the network message.
    @Test
    fun offlineTheRouteShowsTheNetworkMessage() {
        // A loopback port expected to be closed, set before the screen opens so its first load
        // fails; the rule's after() clears it.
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

    /** The app's graph in a host as MainActivity's content has it, opened at My subscriptions; the screen's texts. */
    private fun openTheRoute(): Triple<ActivityController<AnalyzingScreenTest.Host>, NavHostController, () -> List<String>> {
        // Pauses the choreographer so frames run only as the test advances the main looper.
        ShadowChoreographer.setPaused(true)
        // setup() creates, starts and resumes the host activity.
        val host = Robolectric.buildActivity(AnalyzingScreenTest.Host::class.java).setup()
        var nav: NavHostController? = null
        host.get().setContent {
            // Captures the controller made in composition so the test can navigate; it is null
            // until the first composition, hence the wait below.
            val controller = rememberNavController().also { nav = it }
            // Analytics that drop every event, since none are checked here.
            CompositionLocalProvider(LocalAnalyticsHandler provides object : Analytics { override fun track(event: AnalyticsEvent) = Unit }) {
                app.ui4.DialogHost {
                    // As MainActivity's content does: the system UI (the screens' messages) around the navigation host.
                    val content: @Composable () -> Unit = { NavHost(controller, "onboarding", builder = NavGraphConfigurator(controller, 0)) }
                    LocalSystemUiProvider.ProvideSystemUi(Modifier, rememberComposableLambda(0, true, content), currentComposer, 0)
                }
            }
        }
        // Measures and lays out the compose root before reading, so freshly composed nodes count;
        // it flattens each merged node's texts and yields an empty list while there is no compose
        // root yet.
        val texts = {
            host.get().window.decorView.composeRoot()?.also { it.measureAndLayoutForTest() }?.semanticsOwner?.getAllSemanticsNodes(true).orEmpty()
                .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        }
        // The start destination is "onboarding"; navigating before the graph has reached
        // ChooseAuthRoute could be overridden, so the wait comes first.
        awaitMainLooper(500, Duration.ofMillis(20)) { nav?.currentDestination?.route == ChooseAuthRoute.route }
        nav!!.navigate(SubscriptionMyRoute.label)
        return Triple(host, nav!!, texts)
    }
}
