/*
 * Runs the survey dialog inside a Robolectric activity whose Compose content is the app's
 * navigation graph. The first test keeps ServiceEffects beside the NavHost. It starts from a
 * stored count of two stories-maker openings, opens the editor, leaves it through the exit dialog,
 * and waits for the survey dialog's Start button and a count of three. The second test goes
 * straight to the survey route with an encoded link. It collects the first Session that
 * BrowserManager emits, executes it on the activity, and checks that an https view intent for the
 * link was started and that navigation returned to ChooseAuthRoute. Both tests poll the main
 * looper with awaitMainLooper and tear the activity down in finally.
 */
package app.survey

import android.content.ComponentName
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import app.backend.BackendStub
import app.backend.registerDevice
import app.di2.AppComponent
import app.di2.ProviderHolder
import app.di2.ViewModelComponentFactory
import app.navigation.EditorContext
import app.navigation.EditorRoute
import app.service.ServiceEffects
import app.testing.clearAppConfig
import app.ui4.DialogHost
import app.ui4.LocalSystemUiProvider
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import com.facebook.FacebookSdk
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.cancel
import org.junit.Rule
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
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
import app.browser.BrowserManager
import app.navigation.ChooseAuthRoute
import app.onboarding.AnalyzingScreenTest
import app.survey.stats.SurveyId
import app.testing.appGraph
import app.testing.awaitMainLooper
import app.testing.composeRoot
import app.testing.endAndAwaitEffects
import app.testing.startFirebase
import com.landetia.android.app.AppCore
import com.landetia.android.app.R
import com.landetia.android.app.compose.components.LocalAnalyticsHandler
import events.channel.Session
import java.net.URLEncoder
import java.time.Duration
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import navigation.NavGraphConfigurator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The survey pop-up on the app's navigation: its dialog route shows the card; Start opens the survey's link and leaves. */
@RunWith(RobolectricTestRunner::class)
class SurveyDialogTest {
    /**
     * The survey is requested for the registered device, so the first test's backend calls go to
     * this rule.
     */
    @get:Rule
    val backend = BackendStub()

    /** An activity whose component and view-model factory are the app graph's, as MainActivity's are. */
    class Host : ComponentActivity(), GeneratedComponentManager<Any> {
        // Built lazily from appGraph() on first use, so the component exists only once the
        // activity asks for it.
        private val component by lazy { appGraph().let { AppComponent(it, ProviderHolder(it)) } }
        // Hilt finds the activity's component through this method, so injection uses the app
        // graph's component.
        override fun generatedComponent(): Any = component
        // View models come from HiltViewModelFactory over the component's known class names, and
        // the activity's default factory is the fallback.
        override val defaultViewModelProviderFactory: ViewModelProvider.Factory
            get() = HiltViewModelFactory(component.buildKnownClassNames(), super.defaultViewModelProviderFactory,
                ViewModelComponentFactory(component.container, component.module))
    }

    /**
     * The survey opener as MainActivity's content runs it (ServiceEffects beside the navigation): the stories maker,
     * opened for the third time and left, makes it ask the backend for the survey and open the survey's dialog.
     */
    @Test
    fun theThirdStoriesMakerCloseOffersTheSurvey() {
        val app = ApplicationProvider.getApplicationContext<AppCore>()
        // Firebase is started before anything in the graph touches it.
        startFirebase(app)
        // The app starts the Facebook SDK at its start; the services' sign-in helpers read it.
        @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(app)
        // Registration's background work runs here; the scope is cancelled in finally.
        val scope = CoroutineScope(Dispatchers.IO)
        // A device the backend stand-in knows (the survey is asked for by the device), the maker opened twice before.
        val device = runBlocking { registerDevice(app, scope) }
        // Setting the count to 2 makes the editor opening below the third, which is the one that
        // should offer the survey.
        runBlocking { device.config.preferences.storiesMakerOpened.set(2) }
        // setup() drives the activity through create, start and resume, so setContent composes at
        // once.
        val host = Robolectric.buildActivity(Host::class.java).setup()
        // nav is assigned during the first composition and is read only after setContent returns.
        lateinit var nav: NavHostController
        host.get().setContent {
            nav = rememberNavController()
            CompositionLocalProvider(LocalAnalyticsHandler provides object : Analytics { override fun track(event: AnalyticsEvent) = Unit }) {
                DialogHost {
                    val screens: @Composable () -> Unit = {
                        ServiceEffects(nav)
                        NavHost(nav, "onboarding", builder = NavGraphConfigurator(nav, 0))
                    }
                    // ProvideSystemUi is called with the composer and a flags argument passed
                    // explicitly, so screens is wrapped in rememberComposableLambda (key 0,
                    // tracked) and the current composer is handed on.
                    LocalSystemUiProvider.ProvideSystemUi(Modifier, rememberComposableLambda(0, true, screens), currentComposer, 0)
                }
            }
        }
        // This finds, in the most recent dialog's merged semantics tree, the first node whose text
        // matches exactly; it yields null when there is no dialog, no Compose root or no match.
        val dialogWith = { text: String ->
            ShadowDialog.getLatestDialog()?.window?.decorView?.composeRoot()?.semanticsOwner?.getAllSemanticsNodes(true).orEmpty()
                .firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        }
        try {
            // Onboarding starts at "onboarding" and should settle on ChooseAuthRoute before the
            // test navigates.
            awaitMainLooper(300) { nav.currentDestination?.route == ChooseAuthRoute.route }
            // The editor opens with no template (null) in the Main context.
            nav.navigate(EditorRoute.buildRoute(null, EditorContext.Main).route)
            // Back on the loaded maker asks; Exit leaves it.
            val exit = app.getString(R.string.exit_dialog_exit_action)
            // The editor counts as drawn once the host window shows a node whose content
            // description contains "Undo".
            val loaded = {
                host.get().window.decorView.composeRoot()?.semanticsOwner?.getAllSemanticsNodes(true).orEmpty()
                    .any { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Undo") == true }
            }
            awaitMainLooper(300, Duration.ofMillis(20)) { loaded() }
            // Back on the loaded editor shows the exit dialog instead of leaving at once.
            host.get().onBackPressedDispatcher.onBackPressed()
            awaitMainLooper(200, Duration.ofMillis(20)) { dialogWith(exit) != null }
            // The Exit button's click action is invoked directly; the !! makes the test fail if
            // the button or action is missing.
            dialogWith(exit)!!.config[SemanticsActions.OnClick].action!!.invoke()
            // The survey is requested from the backend, so the wait is the longest one here.
            awaitMainLooper(600, Duration.ofMillis(20)) { dialogWith(app.getString(R.string.survey_start_button)) != null }
            // Leaving the editor raised the stored count from 2 to 3.
            assertEquals(3, runBlocking { device.config.preferences.storiesMakerOpened.get() })
        } finally {
            // The activity is ended and its effects are waited for before the config is cleared,
            // so no effect writes to the config after the reset.
            host.endAndAwaitEffects()
            clearAppConfig()
            scope.cancel()
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    @Test
    fun startOpensTheSurveyLinkAndClosesTheDialog() {
        val app = ApplicationProvider.getApplicationContext<AppCore>()
        startFirebase(app)
        // This test needs no ServiceEffects, so it borrows AnalyzingScreenTest's host activity.
        val host = Robolectric.buildActivity(AnalyzingScreenTest.Host::class.java).setup()
        lateinit var nav: NavHostController
        host.get().setContent {
            nav = rememberNavController()
            CompositionLocalProvider(LocalAnalyticsHandler provides object : Analytics { override fun track(event: AnalyticsEvent) = Unit }) {
                NavHost(nav, "onboarding", builder = NavGraphConfigurator(nav, 0))
            }
        }
        // A browser that takes https links, as MainActivity starts the browser helper's launches.
        val browserApp = ComponentName("browser.example", "browser.example.Open")
        // Registering an activity that takes ACTION_VIEW https links lets the view intent resolve,
        // so the shadow records it as started.
        shadowOf(app.packageManager).addActivityIfNotPresent(browserApp)
        shadowOf(app.packageManager).addIntentFilterForActivity(browserApp, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https")
        })
        // Collection starts before the click, so the first intent BrowserManager emits is caught;
        // it runs on Default because the main looper is driven by hand.
        val launch = CoroutineScope(Dispatchers.Default).async { (appGraph().browserManager.get() as BrowserManager).intents().first() }
        val link = "https://survey.example/take?from=app"
        val start = app.getString(R.string.survey_start_button)
        val startButton = {
            ShadowDialog.getLatestDialog()?.window?.decorView?.composeRoot()?.semanticsOwner?.getAllSemanticsNodes(true).orEmpty()
                .firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == start } == true }
        }
        try {
            awaitMainLooper(300) { nav.currentDestination?.route == ChooseAuthRoute.route }
            // The route holds the SurveyId ordinal and the link URL-encoded, so the link's slashes
            // and query stay within one route argument.
            nav.navigate("survey/${SurveyId.ImproveLift2.ordinal}/${URLEncoder.encode(link, "utf-8")}")
            awaitMainLooper(300) { startButton() != null }
            startButton()!!.config[SemanticsActions.OnClick].action!!.invoke()
            awaitMainLooper(300) { launch.isCompleted }
            runBlocking { (launch.getCompleted() as Session).execute(host.get()) }
            assertEquals(Uri.parse(link), shadowOf(host.get()).nextStartedActivity.data)
            // After Start the dialog route is popped, leaving ChooseAuthRoute on top.
            awaitMainLooper(300) { nav.currentDestination?.route == ChooseAuthRoute.route }
        } finally {
            // The activity is taken down through pause, stop and destroy, then the main looper is
            // idled for 100 ms so the work those steps post still runs in this test.
            host.pause().stop().destroy()
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
    }
}
