package app.onboarding

import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import app.testing.SplashHost
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.preferences.core.edit
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.analytics.events2.Analytics
import app.analytics.events2.AnalyticsEvent
import app.navigation.AnalyzingV2Route
import app.navigation.MainRoute
import app.navigation.OnboardingGraph
import app.navigation.PremiumPopUpRoute
import app.processing.ProcessResults
import app.reels2.EventCollector
import app.testing.awaitMainLooper
import app.testing.composeRoot
import app.testing.startFirebase
import app.ui4.DialogHost
import app.ui4.LocalSystemUiProvider
import appconfig.AppConfigDataStore
import appconfig.AppConfigPreferences
import com.facebook.FacebookSdk
import com.landetia.android.app.AppCore
import com.landetia.android.app.R
import com.landetia.android.app.compose.components.LocalAnalyticsHandler
import java.time.Duration
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import navigation.NavGraphConfigurator
import androidx.lifecycle.lifecycleScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper

/**
 * The second analyzing screen on the app's onboarding graph, opened as the questionnaire's way out opens it (split test B).
 * At the end main opens, and the onboarding is kept as passed.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingAnalyzingScreenTest {
    @Test
    fun theQuestionnairesNewAnalyzingResultRunsTheAnalyzingStepsThenOpensMainWithTheOnboardingPassed() {
        val app = ApplicationProvider.getApplicationContext<AppCore>()
        // The app config is one store for the process: the test starts and leaves it with the onboarding not passed.
        val config = AppConfigPreferences(AppConfigDataStore(app))
        val clearPassed = { runBlocking { AppConfigDataStore(app).edit { it.remove(AppConfigPreferences.isOnboardingPassedKey) } } }
        clearPassed()
        startFirebase(app)
        @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(app)
        val host = Robolectric.buildActivity(AnalyzingScreenTest.Host::class.java).setup()
        var nav: NavHostController? = null
        host.get().setContent {
            nav = rememberNavController()
            CompositionLocalProvider(LocalAnalyticsHandler provides object : Analytics { override fun track(event: AnalyticsEvent) = Unit }) {
                // Nested as MainActivity's content nests it (ContentLambda2): the pop-up at the end takes the system UI's notifier.
                DialogHost {
                    SplashHost {
                        val content: @Composable () -> Unit = { NavHost(nav!!, OnboardingGraph.route, builder = NavGraphConfigurator(nav!!, 0)) }
                        LocalSystemUiProvider.ProvideSystemUi(Modifier, rememberComposableLambda(0, true, content), currentComposer, 0)
                    }
                }
            }
        }
        val goal = app.getString(R.string.onboarding_goal)
        val templates = app.getString(R.string.onboarding_preferable_templates)
        try {
            awaitMainLooper(300, Duration.ofMillis(20)) { nav?.currentDestination != null }
            runBlocking { EventCollector(nav!!, 2).emit(ProcessResults(true)) }
            val texts = { host.get().window.decorView.composeRoot()?.semanticsOwner?.getAllSemanticsNodes(true).orEmpty()
                .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } } }
            try {
                // The goal step first; once each step's dots end, the next step shows, up to the preferable templates.
                awaitMainLooper(300, Duration.ofMillis(20)) { goal in texts() }
                assertEquals(AnalyzingV2Route.route, nav!!.currentDestination?.route)
                assertFalse(templates in texts())
                awaitMainLooper(300, Duration.ofMillis(20)) { templates in texts() }
                assertEquals(null, runBlocking { config.onboardingPassed.get() })
                // One collector, started before the mark is written, so that no read of the settings file meets its replacement.
                val passed = host.get().lifecycleScope.async { config.onboardingPassed.asFlow().first { it == true } }
                // The end: main opens (unpaid, with the premium pop-up over it, whose progress spins while no store
                // answers: a looper idling on unpaused frames never gets past that), and marks the onboarding passed.
                ShadowChoreographer.setPaused(true)
                awaitMainLooper(500, Duration.ofMillis(20)) { runCatching { nav!!.getBackStackEntry(MainRoute.route) }.isSuccess }
                // Unpaid (the subscriptions are one store for the process), back closes the pop-up; main's dashboard then
                // marks the onboarding passed.
                if (nav!!.currentDestination?.route == PremiumPopUpRoute.ROUTE_PATTERN) host.get().onBackPressedDispatcher.onBackPressed()
                awaitMainLooper(500, Duration.ofMillis(20)) { passed.isCompleted }
            } catch (e: AssertionError) {
                throw AssertionError("timed out at ${nav!!.currentDestination?.route}: ${texts()}", e)
            }
        } finally {
            host.pause().stop().destroy()
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            ShadowChoreographer.setPaused(false)
            clearPassed()
        }
    }
}
