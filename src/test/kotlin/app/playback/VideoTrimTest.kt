/*
 * Exercises the trim screen's view model three ways: built by hand from a saved-state handle,
 * built by the app graph over shadowed video metadata and frames, and reached through the app's
 * navigation host from the editor's trim action. Each test first launches a collector on the view
 * model's state flow, and on its events where signals are checked, then sends UI events through
 * the current state's sink. It then runs the main looper until the expected state, signal or route
 * appears. The expected results are traced by hand from the inputs, so the expected values in the
 * assertions follow directly from the ranges given.
 */
package app.playback

import app.testing.appGraph
import app.testing.awaitMainLooper
import app.testing.graphViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.analytics.events2.Analytics
import app.analytics.events2.AnalyticsEvent
import app.analytics4.TrimRangeEvent
import java.util.UUID
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever.METADATA_KEY_DURATION
import android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT
import android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION
import android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH
import android.net.Uri
import androidx.compose.ui.unit.IntSize
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import org.junit.Assert.assertEquals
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
import app.editor4.ActionRouter
import app.editor5.TrimAction
import app.navigation.ChooseAuthRoute
import app.navigation.EditorRoute
import app.navigation.TrimRoute
import app.onboarding.AnalyzingScreenTest
import app.testing.composeRoot
import app.testing.startFirebase
import com.landetia.android.app.compose.components.LocalAnalyticsHandler
import java.net.URLDecoder
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.serialization.json.Json
import navigation.NavGraphConfigurator
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import trim.serializer.TrimResult

/** The trim screen's view model: the range chosen is saved for the layer and handed back; cancel closes. */
@RunWith(RobolectricTestRunner::class)
class VideoTrimTest {
    /**
     * A random layer id that must come back unchanged inside the TrimResult; JUnit builds a new
     * test instance per test, so each test gets its own.
     */
    private val layer = UUID.randomUUID()
    /**
     * Every analytics event the view model tracks, in order; the first test expects exactly one.
     */
    private val tracked = mutableListOf<AnalyticsEvent>()
    /**
     * Route arguments arrive as strings: a 10000 ms video trimmed to 2000..7000, so the opened
     * trim length is 7000 - 2000 = 5000 ms.
     */
    private val viewModel = TrimViewModel(
        SavedStateHandle(
            mapOf(
                "duration" to "10000",
                "trim_range_start" to "2000",
                "trim_range_end" to "7000",
                "layer_id" to layer.toString(),
            )
        ),
        VideoFramesRetriever(ApplicationProvider.getApplicationContext()),
        object : Analytics {
            override fun track(event: AnalyticsEvent) {
                tracked += event
            }
        },
    )

    /**
     * Items from the view model's events in arrival order: the save result first, then the
     * cancel's action.
     */
    private val signals = mutableListOf<Any?>()

    /** Runs the main looper until [done] holds (the store updates on a background dispatcher). */
    private fun await(done: () -> Boolean) = awaitMainLooper(200, done = done)

    @Test
    fun chosenRangeIsSavedForTheLayer() {
        // Both collectors run on the view model's own scope, before any event is sent.
        viewModel.viewModelScope.launch { viewModel.stateFlow().collect {} }
        viewModel.viewModelScope.launch { viewModel.events.collect { signals += it } }
        val opened = viewModel.trimState.value
        assertEquals(2000L..7000L, opened.trimRange)
        assertEquals(5000L, opened.initialTrimDuration)

        // Moves the range to 1000..4000; the new state lands asynchronously, hence the wait.
        opened.sink(TrimRangeChanged(1000, 4000))
        await { viewModel.trimState.value.trimRange == 1000L..4000L }

        viewModel.trimState.value.sink(TrimSaveClicked)
        await { signals.isNotEmpty() }
        assertEquals(listOf(SaveTrimResultAction(TrimResult(1000, 4000, layer))), signals)
        // The event carries the opened length (5000) and the saved one (4000 - 1000 = 3000).
        assertEquals(listOf(TrimRangeEvent(5000, 3000)), tracked)

        viewModel.trimState.value.sink(TrimCancelled)
        await { signals.size == 2 }
        // Cancel emits StartTrimAction after the earlier save signal.
        assertEquals(StartTrimAction, signals[1])
    }

    /**
     * The trim route's view model (the graph's): the strip laid out (SeekRequested with its size) gets the video's frames, read evenly across it: a 1000 x 50 strip
     * holds 11 frames of the sideways (rotated) 1080 x 1920 video, as 16:9, so 12 are read, 909 ms apart.
     */
    @Test
    fun theLaidOutStripGetsFramesReadEvenlyAcrossTheVideo() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val uri = Uri.parse("file:///trip.mp4")
        val source = DataSource.toDataSource(context, uri)
        // Registered only for this URI's data source, so reads of any other source see none of it.
        mapOf(METADATA_KEY_DURATION to "10000", METADATA_KEY_VIDEO_WIDTH to "1080", METADATA_KEY_VIDEO_HEIGHT to "1920", METADATA_KEY_VIDEO_ROTATION to "90")
            .forEach { (key, value) -> ShadowMediaMetadataRetriever.addMetadata(source, key, value) }
        // Frame i is black with its index in the low blue bits, so each frame's top-left pixel
        // tells which one was read.
        val frames = List(12) { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF000000.toInt() or it) } }
        // Times are in microseconds: the last frame, i = 11, sits at 9,999,000 µs, just under the
        // 10 s duration.
        frames.forEachIndexed { i, frame -> ShadowMediaMetadataRetriever.addFrame(source, i * 909_000L, frame) }
        // Built by the app graph from a bundle with no trim range, only the URI and duration.
        val trim = graphViewModel(appGraph(), TrimViewModel::class, androidx.core.os.bundleOf("uri" to uri.toString(), "duration" to "10000"))
        trim.viewModelScope.launch { trim.stateFlow().collect {} }

        // The strip's laid-out size is what starts the frame reads.
        trim.trimState.value.sink(SeekRequested(IntSize(1000, 50)))
        // Each frame is read at its time: the strip shows them in turn.
        val shown = { trim.trimState.value.frames.orEmpty().map { it.getPixel(0, 0) } }
        // Holds only when all 12 frames are shown and in time order.
        await { shown() == frames.map { it.getPixel(0, 0) } }
    }

    /** The editor opens the trim route on the app's navigation; a handle moved and Done hand the range back to the opener. */
    @Test
    fun theTrimRouteHandsTheChosenRangeBack() {
        // The graph's analytics reach Firebase, which the app starts at its start.
        startFirebase(ApplicationProvider.getApplicationContext())
        val host = Robolectric.buildActivity(AnalyzingScreenTest.Host::class.java).setup()
        lateinit var nav: NavHostController
        host.get().setContent {
            nav = rememberNavController()
            CompositionLocalProvider(LocalAnalyticsHandler provides object : Analytics { override fun track(event: AnalyticsEvent) = Unit }) {
                // The app's full graph from its start destination, with tracking sent nowhere.
                NavHost(nav, "onboarding", builder = NavGraphConfigurator(nav, 0))
            }
        }
        // Unmerged nodes, so the handles' progress info and the Done text are each reachable.
        val nodes = { host.get().window.decorView.composeRoot()?.semanticsOwner?.getAllSemanticsNodes(true).orEmpty() }
        val text = { n: SemanticsNode -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { it.text } }
        val done = host.get().getString(com.landetia.android.app.R.string.done)
        try {
            // The graph settles on the auth choice, whose entry acts as the editor that opens the
            // trim route.
            await { nav.currentDestination?.route == ChooseAuthRoute.route }
            val opener = nav.currentBackStackEntry!!
            // Opens the trim route for 2000..7000 ms of a 10000 ms video.
            ActionRouter(nav, opener).route(TrimAction("file:///trip.mp4", 2000.milliseconds..7000.milliseconds, 10000, layer))
            await { nav.currentDestination?.route == TrimRoute.ROUTE_PATTERN && nodes().any { text(it) == done } }
            // The end handle stops at the video's end (the route's duration), then moves from there to 4000 ms.
            val handle = { at: Float -> nodes().first { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo)?.current == at } }
            // 12000 is past the video's end, so the end handle is expected at 10000.
            handle(7000f).config[SemanticsActions.SetProgress].action!!.invoke(12000f)
            await { nodes().any { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo)?.current == 10000f } }
            // The start handle stays at 2000, so the saved range is 2000..4000.
            handle(10000f).config[SemanticsActions.SetProgress].action!!.invoke(4000f)
            nodes().first { text(it) == done }.config[SemanticsActions.OnClick].action!!.invoke()
            await { nav.currentDestination?.route == ChooseAuthRoute.route }
            // The result is stored on the opener's saved state under the key's name as URL-encoded
            // JSON.
            val handedBack = opener.savedStateHandle.get<String>(EditorRoute.TRIM_RESULT_KEY.name)!!
            assertEquals(TrimResult(2000, 4000, layer), Json.decodeFromString(TrimResult.serializer(), URLDecoder.decode(handedBack, "utf-8")))
        } finally {
            // Tears down the activity and runs 100 ms of pending main-looper work before the next
            // test.
            host.pause().stop().destroy()
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
    }
}
