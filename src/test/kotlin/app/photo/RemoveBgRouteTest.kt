package app.photo

import androidx.activity.ComponentActivity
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
import app.connectivity.awaitReady
import app.navigation.ChooseAuthRoute
import app.navigation.PremiumPopUpRoute
import app.onboarding.AnalyzingScreenTest
import app.testing.appGraph
import com.landetia.android.app.compose.components.LocalAnalyticsHandler
import app.testing.awaitMainLooper
import app.testing.composeRoot
import app.testing.startFirebase
import app.testing.storeOneDevicePhoto
import com.landetia.android.app.AppCore
import com.landetia.android.app.R
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import navigation.NavGraphConfigurator
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper

/**
 * The remove-background graph on the app's navigation: its intro (a first visit) continues to the media picker;
 * its media picker (the dashboard's remove-background entry once the intro was seen) lists the device's photos, and
 * the picked one opens the editor with its cutout; its save without a subscription opens the premium pop-up, its
 * back leaves.
 */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class RemoveBgRouteTest {
    @get:Rule
    val backend = BackendStub()

    /** The app's graph in a host activity, with the device's photo, until [block] has run. */
    private fun onTheAppsGraph(block: Graph.() -> Unit) {
        val app = ApplicationProvider.getApplicationContext<AppCore>()
        startFirebase(app)
        // The cutout's connection check gives one second; the JVM's first check takes longer (RemoveBgEditorTest).
        val ready = CoroutineScope(Dispatchers.IO).async { appGraph().createNetworkManager().awaitReady() }
        awaitMainLooper(1000) { ready.isCompleted }
        // The device's photo and its bytes.
        storeOneDevicePhoto(app)
        File(app.filesDir, "sdcard/DCIM/beach.jpg").also { it.parentFile!!.mkdirs() }
            .let { ImageIO.write(BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", it) }
        ShadowChoreographer.setPaused(true)
        val host = Robolectric.buildActivity(AnalyzingScreenTest.Host::class.java).setup()
        val graph = Graph(host.get())
        host.get().setContent {
            val controller = rememberNavController().also { graph.nav = it }
            CompositionLocalProvider(LocalAnalyticsHandler provides object : Analytics { override fun track(event: AnalyticsEvent) = Unit }) {
                NavHost(controller, "onboarding") { NavGraphConfigurator(controller, 0).invoke(this) }
            }
        }
        try {
            graph.await { graph.route == ChooseAuthRoute.route }
            graph.block()
        } finally {
            host.pause().stop().destroy()
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            ShadowChoreographer.setPaused(false)
        }
    }

    class Graph(val activity: ComponentActivity) {
        var nav: NavHostController? = null
        val route get() = nav?.currentDestination?.route
        fun nodes() = activity.window.decorView.composeRoot()?.also { it.measureAndLayoutForTest() }?.semanticsOwner
            ?.getAllSemanticsNodes(true).orEmpty()
        fun text(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { it.text }
        fun described(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        fun click(node: SemanticsNode) = node.config[SemanticsActions.OnClick].action!!.invoke()
        fun click(label: String) = click(nodes().first { text(it) == label && SemanticsActions.OnClick in it.config })
        fun clickPhoto() =
            click(nodes().first { "beach.jpg" in described(it) && SemanticsActions.OnClick in it.config })
        fun await(done: () -> Boolean) = try {
            awaitMainLooper(2000, Duration.ofMillis(5), done)
        } catch (e: AssertionError) {
            throw AssertionError("timed out at $route: ${nodes().map { text(it) + described(it) }}", e)
        }
    }

    @Test
    fun thePickedPhotoOpensTheEditorWithItsCutoutAndBackLeavesIt() = onTheAppsGraph {
        nav!!.navigate(MediaPickerRoute.label)
        await { nodes().any { "beach.jpg" in described(it) } }
        clickPhoto()

        // The cutout comes back from the backend's stand-in and is shown, with the save.
        val cutout = activity.getString(R.string.remove_background_intro_toolbar_title)
        val done = activity.getString(R.string.done)
        await { route == RemoveBgEditorRoute.routePattern && nodes().any { cutout in described(it) } && nodes().any { text(it) == done } }
        // Saving it on the premium (transparent) background without a subscription opens the premium pop-up.
        click(done)
        await { route == PremiumPopUpRoute.ROUTE_PATTERN }
        nav!!.popBackStack()
        await { route == RemoveBgEditorRoute.routePattern && nodes().any { text(it) == done } }
        click(activity.getString(R.string.back))
        await { route == ChooseAuthRoute.route }
    }

    /** A first visit opens the intro; its continue opens the media picker in a sheet, whose pick opens the editor. */
    @Test
    fun theIntroContinuesToThePickerWhosePickOpensTheEditor() = onTheAppsGraph {
        nav!!.navigate(RemoveBgIntroRoute.label)
        await { nodes().any { text(it) == activity.getString(R.string.remove_background_intro_title) } }
        click(activity.getString(R.string.remove_background_intro_button))
        await { nodes().any { "beach.jpg" in described(it) } }
        clickPhoto()
        await { route == RemoveBgEditorRoute.routePattern }
    }
}
