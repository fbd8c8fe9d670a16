package app.onboarding

import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.analytics.events2.Analytics
import app.analytics.events2.AnalyticsEvent
import app.navigation.AnalyzingV2Route
import app.navigation.OnboardingGraph
import app.processing.ProcessResults
import app.reels2.EventCollector
import app.testing.awaitMainLooper
import app.testing.composeRoot
import app.testing.startFirebase
import com.facebook.FacebookSdk
import com.landetia.android.app.AppCore
import com.landetia.android.app.R
import com.landetia.android.app.compose.components.LocalAnalyticsHandler
import java.time.Duration
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import navigation.NavGraphConfigurator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper

/** The second analyzing screen on the app's onboarding graph, opened as the questionnaire's way out opens it (split test B). */
@RunWith(RobolectricTestRunner::class)
class OnboardingAnalyzingScreenTest {
    @Test
    fun theQuestionnairesNewAnalyzingResultOpensTheSecondAnalyzingScreen() {
        val app = ApplicationProvider.getApplicationContext<AppCore>()
        startFirebase(app)
        @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(app)
        // The screen's progress indicator runs for ever: frames come only as the clock moves on.
        ShadowChoreographer.setPaused(true)
        val host = Robolectric.buildActivity(AnalyzingScreenTest.Host::class.java).setup()
        var nav: NavHostController? = null
        host.get().setContent {
            nav = rememberNavController()
            CompositionLocalProvider(LocalAnalyticsHandler provides object : Analytics { override fun track(event: AnalyticsEvent) = Unit }) {
                NavHost(nav, OnboardingGraph.route, builder = NavGraphConfigurator(nav, 0))
            }
        }
        val title = app.getString(R.string.onboarding_analyzing_title)
        try {
            awaitMainLooper(300, Duration.ofMillis(20)) { nav?.currentDestination != null }
            runBlocking { EventCollector(nav!!, 2).emit(ProcessResults(true)) }
            val texts = { host.get().window.decorView.composeRoot()?.semanticsOwner?.getAllSemanticsNodes(true).orEmpty()
                .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } } }
            try {
                awaitMainLooper(300, Duration.ofMillis(20)) { texts().any { it.startsWith(title) } }
            } catch (e: AssertionError) {
                throw AssertionError("timed out at ${nav!!.currentDestination?.route}: ${texts()}", e)
            }
            assertEquals(AnalyzingV2Route.route, nav!!.currentDestination?.route)
        } finally {
            host.pause().stop().destroy()
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            ShadowChoreographer.setPaused(false)
        }
    }
}
