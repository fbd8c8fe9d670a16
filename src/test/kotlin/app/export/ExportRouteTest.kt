package app.export

import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.analytics.events2.Analytics
import app.analytics.events2.AnalyticsEvent
import app.editor4.ActionRouter
import app.editor5.ExportAction
import app.navigation.ChooseAuthRoute
import app.navigation.ExportRoute
import app.onboarding.AnalyzingScreenTest
import app.testing.awaitMainLooper
import app.testing.composeRoot
import app.testing.startFirebase
import com.landetia.android.app.R
import com.landetia.android.app.compose.components.LocalAnalyticsHandler
import java.time.Duration
import java.util.UUID
import java.util.concurrent.TimeUnit
import navigation.NavGraphConfigurator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper

/**
 * The editor's export request opens the export screen on the app's navigation: the graph's view model
 * for the route's story, the screen preparing it; Cancel leaves the screen for the opener.
 */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class ExportRouteTest {
    @Test
    fun theExportRequestOpensTheExportScreenAndCancelLeavesIt() {
        // The graph's analytics reach Firebase, which the app starts at its start.
        startFirebase(ApplicationProvider.getApplicationContext())
        // The preparing screen's progress indicator runs for ever: frames come only as the clock moves on.
        ShadowChoreographer.setPaused(true)
        val host = Robolectric.buildActivity(AnalyzingScreenTest.Host::class.java).setup()
        lateinit var nav: NavHostController
        host.get().setContent {
            nav = rememberNavController()
            CompositionLocalProvider(LocalAnalyticsHandler provides object : Analytics { override fun track(event: AnalyticsEvent) = Unit }) {
                NavHost(nav, "onboarding", builder = NavGraphConfigurator(nav, 0))
            }
        }
        val nodes = { host.get().window.decorView.composeRoot()?.also { it.measureAndLayoutForTest() }?.semanticsOwner?.getAllSemanticsNodes(true).orEmpty() }
        val text = { n: SemanticsNode -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { it.text } }
        val preparing = host.get().getString(R.string.stories_maker_export_preparing)
        val cancel = host.get().getString(R.string.cancel)
        // No story of the user's or the app's templates has this id: the screen stays preparing.
        val story = UUID.randomUUID()
        try {
            awaitMainLooper(200, Duration.ofMillis(20)) { nav.currentDestination?.route == ChooseAuthRoute.route }
            ActionRouter(nav, nav.currentBackStackEntry!!).route(ExportAction(story))
            awaitMainLooper(200, Duration.ofMillis(20)) { nav.currentDestination?.route == ExportRoute.ROUTE_PATTERN && nodes().any { text(it) == preparing } }
            assertEquals(story.toString(), nav.currentBackStackEntry!!.arguments!!.getString("templateId"))
            assertEquals("main", nav.currentBackStackEntry!!.arguments!!.getString("context"))

            nodes().first { text(it) == cancel }.config[SemanticsActions.OnClick].action!!.invoke()
            awaitMainLooper(200, Duration.ofMillis(20)) { nav.currentDestination?.route == ChooseAuthRoute.route }
        } finally {
            host.pause().stop().destroy()
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
    }
}
