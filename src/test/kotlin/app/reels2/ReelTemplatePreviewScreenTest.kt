/*
 * Drives the app's navigation graph inside a Robolectric activity. It waits for the graph to move
 * from "onboarding" to the auth chooser, then navigates to the template preview route with two
 * reel ids and the second one selected. It then waits for the use-template text and the swipe
 * hint. Clicking the node described as Back must return to the auth chooser. The semantics tree is
 * read directly from the compose root, and each wait polls the main looper. Choreographer frames
 * are paused for the whole test and unpaused in the finally block after the activity is torn down.
 */
package app.reels2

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
import app.backend.BackendStub
import app.navigation.ChooseAuthRoute
import app.onboarding.AnalyzingScreenTest
import app.testing.awaitMainLooper
import app.testing.composeRoot
import app.testing.startFirebase
import com.landetia.android.app.R
import com.landetia.android.app.compose.components.LocalAnalyticsHandler
import java.net.URLEncoder
import java.time.Duration
import java.util.concurrent.TimeUnit
import navigation.NavGraphConfigurator
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper

/**
 * The reel template preview as the templates tab opens it: its route on the app's graph, the screen
 * (ScreenComposable 2) over the graph's ReelTemplatesViewModel, and its back button leaving it.
 */
@RunWith(RobolectricTestRunner::class)
class ReelTemplatePreviewScreenTest {
    @get:Rule
    val backend = BackendStub()

    @Test
    fun thePreviewRouteShowsTheChosenReelsAndBackLeavesIt() {
        startFirebase(ApplicationProvider.getApplicationContext())
        // The screen's animations run for ever: frames come only as the clock moves on.
        ShadowChoreographer.setPaused(true)
        // setup() takes the host activity through create, start and resume, so setContent composes
        // into a live window.
        val host = Robolectric.buildActivity(AnalyzingScreenTest.Host::class.java).setup()
        val activity = host.get()
        // Assigned only inside the composition; the await error message reads it, so it must not
        // be read before setContent has composed once.
        lateinit var nav: NavHostController
        activity.setContent {
            nav = rememberNavController()
            // A no-op analytics handler, so screens that track events can compose without a real
            // one.
            CompositionLocalProvider(LocalAnalyticsHandler provides object : Analytics { override fun track(event: AnalyticsEvent) = Unit }) {
                NavHost(nav, "onboarding", builder = NavGraphConfigurator(nav, 0))
            }
        }
        // Re-reads the merged semantics tree on every call, so each poll sees the current screen;
        // with no compose root it gives an empty list.
        val nodes = { activity.window.decorView.composeRoot()?.semanticsOwner?.getAllSemanticsNodes(true).orEmpty() }
        // A node with several text pieces becomes one string joined by ", "; a node without text
        // gives "".
        fun text(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { it.text }
        // On timeout the AssertionError is rethrown with the current route and every visible text,
        // so a failure shows where navigation stopped.
        fun await(done: () -> Boolean) = try {
            awaitMainLooper(300, Duration.ofMillis(20), done)
        } catch (e: AssertionError) {
            throw AssertionError("timed out at ${nav.currentDestination?.route}: ${nodes().map(::text)}", e)
        }
        try {
            await { nav.currentDestination?.route == ChooseAuthRoute.route }
            // The two shipped reels, the second one selected, as the templates tab's SelectReel opens them.
            val ids = "[\"5a0e6c2b-8f3d-4c1a-9b7e-3d2f1a0c9e01\",\"5a0e6c2b-8f3d-4c1a-9b7e-3d2f1a0c9e02\"]"
            // The placeholders are filled by plain string replacement; the JSON id list is
            // URL-encoded so its brackets, quotes and comma stay inside one route argument (for
            // example "[" becomes "%5B"), and index 1 picks the second id.
            nav.navigate(
                TemplatePreviewRouteObject.templatePreviewRoute
                    .replace("{templates}", URLEncoder.encode(ids, "utf-8"))
                    .replace("{selected_index}", "1")
                    .replace("{categoryName}", "popular")
            )
            // Loaded: the use button and, on a first preview, the swipe hint.
            val use = activity.getString(R.string.reel_template_preview_use_template)
            val hint = activity.getString(R.string.reel_template_preview_swipe_hint)
            // containsAll requires both texts to be on screen in the same snapshot.
            await { nodes().map(::text).containsAll(listOf(use, hint)) }

            // first() throws if no node's description contains "Back"; the click is made by
            // invoking the node's OnClick semantics action, not by touch input.
            nodes().first { n -> n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains("Back") }
                .config[SemanticsActions.OnClick].action!!.invoke()
            await { nav.currentDestination?.route == ChooseAuthRoute.route }
            assertEquals(ChooseAuthRoute.route, nav.currentDestination?.route)
        } finally {
            // Runs even when an await fails; idling the looper lets work posted during destroy run
            // before frames are unpaused, since the paused Choreographer state is shared with
            // later tests.
            host.pause().stop().destroy()
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            ShadowChoreographer.setPaused(false)
        }
    }
}
