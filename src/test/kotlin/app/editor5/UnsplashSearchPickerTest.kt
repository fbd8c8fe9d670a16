/*
 * Drives the editor's media sheet in a Robolectric host activity through Compose semantics,
 * finding nodes by text, content description or action and invoking their click and set-text
 * actions directly. The Unsplash API property points at the backend rule before each test and is
 * cleared afterwards, together with the file provider cache. The test points the property at a URL
 * where nothing answers to reach the offline message, restores it and retries, searches and taps a
 * photo, then checks that the new photo layer's uri is the image cache entry for that photo's
 * source URL.
 */
package app.editor5

import android.app.Application
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import app.backend.BackendStub
import app.files.image.BySourceUrl
import app.imagecache.FindCacheEntryCoroutine
import app.imagecache.ImageCacheFiles
import app.media13.Photo
import app.onboarding.AnalyzingScreenTest
import app.testing.appGraph
import app.testing.awaitMainLooper
import app.testing.clearFileProviderCache
import app.testing.composeRoot
import app.testing.graphViewModel
import app.testing.startFirebase
import app.unsplash.resources.UnsplashApi
import com.landetia.android.app.R
import java.time.Duration
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The editor's media picker searches Unsplash (the API's stand-in) in its Unsplash tab (app.search.UnsplashScreen): the photo
 * tapped among the results is fetched into the image cache and lands in the open story as a photo layer. Offline, the tab
 * says so and its Retry loads the photos again.
 */
@RunWith(RobolectricTestRunner::class)
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
class UnsplashSearchPickerTest {
    @get:Rule
    val backend = BackendStub()

    @Before
    fun pointAtTheStandIn() {
        // Switching this property while the tab is open changes where the next load goes, which
        // the offline step below relies on.
        System.setProperty(UnsplashApi.PROPERTY, backend.url)
        // Clearing here and in clear keeps files cached by one test out of the next.
        clearFileProviderCache()
    }

    @After
    fun clear() {
        System.clearProperty(UnsplashApi.PROPERTY)
        clearFileProviderCache()
    }

    @Test
    fun offlineTheTabOffersARetryThenAPhotoFoundBySearchLandsAsAPhotoLayer() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        startFirebase(app)
        val graph = appGraph()
        val editor = graphViewModel(graph, EditorViewModel2::class)
        awaitMainLooper(500) { editor.repository != null }
        val scene = { editor.repository!!.scene.value }
        // The layer count before the pick; the tapped photo must add exactly one.
        val layers = scene().layers.size
        val host = Robolectric.buildActivity(AnalyzingScreenTest.Host::class.java).setup()
        try {
            val activity = host.get()
            showMediaSheet(activity, editor)
            // Each call measures and lays out the compose root first so the tree reflects the
            // latest state; true asks for the merged semantics tree.
            val nodes = { activity.window.decorView.composeRoot()!!.also { it.measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(true) }
            fun text(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { it.text }
            // Photo tiles are the nodes whose single content description starts with ph-; other
            // nodes are skipped.
            fun photos() = nodes().mapNotNull { n -> n.config.getOrNull(SemanticsProperties.ContentDescription)?.singleOrNull()?.takeIf { it.startsWith("ph-") } }
            // The clock moves on 20 ms a step: the search waits a second for the typing to end.
            fun await(done: () -> Boolean) = awaitMainLooper(3000, Duration.ofMillis(20), done)

            val unsplash = activity.getString(R.string.media_picker_category_unsplash)
            // The tab label must be on screen before its node can be found and clicked.
            await { nodes().any { text(it) == unsplash } }
            System.setProperty(UnsplashApi.PROPERTY, "http://127.0.0.1:1")
            // The tab is opened while the property points where nothing answers, so its first load
            // fails and the offline message shows.
            nodes().first { text(it) == unsplash }.config[SemanticsActions.OnClick].action!!.invoke()
            await { nodes().any { text(it) == activity.getString(R.string.media_picker_error_offline) } }
            System.setProperty(UnsplashApi.PROPERTY, backend.url)
            // With the backend restored, Retry must load again; the test expects six tiles.
            nodes().first { text(it) == activity.getString(R.string.media_picker_retry) }.config[SemanticsActions.OnClick].action!!.invoke()
            await { photos().size == 6 }
            // The tab is the app's Unsplash screen: its search header carries the attribution.
            assertTrue(nodes().any { text(it) == "Powered by Unsplash" })
            // The first node with a SetText action is taken as the search field; typing mountain
            // must narrow the tiles to ph-2 and ph-6 once the wait has run past the typing delay.
            nodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("mountain"))
            await { photos() == listOf("ph-2", "ph-6") }
            // Tapping ph-6 fetches it into the image cache and adds it to the story.
            nodes().first { n -> n.config.getOrNull(SemanticsProperties.ContentDescription)?.singleOrNull() == "ph-6" }
                .config[SemanticsActions.OnClick].action!!.invoke()

            await { scene().layers.size == layers + 1 }
            val cache = graph.imageCacheFiles.get() as ImageCacheFiles
            // The entry is looked up by its source URL, built from the backend's host and port;
            // the !! fails the test if nothing was stored.
            val entry = runBlocking { FindCacheEntryCoroutine(cache, BySourceUrl("http://${java.net.URI(backend.url).authority}/unsplash/ph-6.jpg")).run() }!!
            // The layer refers to the cached file's uri rather than the remote URL.
            assertEquals(entry.uri, (scene().layers.last().mediaItem.type as Photo).uri)
        } finally {
            // The activity is torn down and the looper idled so pending main-thread work ends
            // before the next test.
            host.pause().stop().destroy()
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
    }
}
