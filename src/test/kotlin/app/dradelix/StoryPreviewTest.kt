package app.dradelix

import org.junit.Before
import app.testing.plantDebugLog
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.categories.Template
import app.datatypes.MediaScene
import app.media11.ResourceHolder
import app.templates.UserTemplatesStore
import app.testing.appGraph
import app.testing.awaitMainLooper
import app.testing.graphViewModel
import app.testing.startFirebase
import com.landetia.android.app.AppCore
import java.time.Duration
import java.util.UUID
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/**
 * The story preview's view model as the graph makes it (FeatureFactory 17) for the preview route's
 * templateId: a saved story opens loaded with its scene, unsubscribed without a purchase, and its close
 * closes the screen; a story that is not there closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
class StoryPreviewTest {
    // The app's log goes through Napier; its debug tree is planted as the app's start plants it.
    @Before
    fun plantLog() = plantDebugLog()

    private val app = ApplicationProvider.getApplicationContext<AppCore>()
    private val saved = ResourceHolder(UserTemplatesStore(app))

    @After
    fun clear() = runBlocking { saved.collectValue { persistentListOf() } }

    @Test
    fun aSavedStoryOpensLoadedAndAMissingOneClosesThePreview() {
        startFirebase(app)
        val story = MediaScene.createDefault().let { Template(UUID.randomUUID(), UUID.randomUUID(), "Trip", it, templateVersion = 1) }
        runBlocking { saved.collectValue { persistentListOf(story) } }

        val preview = graphViewModel(appGraph(), DradeLixViewModel::class, bundleOf("templateId" to story.id.toString()))
        // The store's flow is typed by its first (loading) state: a collector of any state, as the screen's, casts none.
        val screen = preview.viewModelScope.launch { preview.state.collect(FlowCollector<Any?> {}) }
        try {
            awaitMainLooper(500, Duration.ofMillis(10)) { preview.state.value is ReadyPreviewState }
            val ready = preview.state.value as ReadyPreviewState
            assertEquals(story.scene, ready.scene)
            assertFalse(ready.hasSubscription)
            // The screen's close (back, its close button, the story played through) closes the loaded preview.
            val closed = preview.viewModelScope.async { preview.uiEvents.first() }
            ready.eventSink(BannerFactory)
            awaitMainLooper(500, Duration.ofMillis(10)) { closed.isCompleted }
            assertEquals(BackClick.INSTANCE, runBlocking { closed.await() })
        } finally {
            screen.cancel()
        }

        val missing = graphViewModel(appGraph(), DradeLixViewModel::class, bundleOf("templateId" to UUID.randomUUID().toString()))
        val closed = missing.viewModelScope.async { missing.uiEvents.first() }
        val missingScreen = missing.viewModelScope.launch { missing.state.collect(FlowCollector<Any?> {}) }
        try {
            awaitMainLooper(500, Duration.ofMillis(10)) { closed.isCompleted }
            assertEquals(BackClick.INSTANCE, runBlocking { closed.await() })
        } finally {
            missingScreen.cancel()
        }
    }

    /**
     * The ready preview's world as its factory builds it (createPreview), its frames drawn as the GL view's thread draws
     * them (no GL is touched): once nothing loads, the watcher sends the loaded event, and the preview plug-in's system
     * for it drops it two frames later, once.
     */
    @Test
    fun thePreviewWorldDropsItsLoadedEventTwoFramesAfterItIsSent() {
        startFirebase(app)
        val story = Template(UUID.randomUUID(), UUID.randomUUID(), "Trip", MediaScene.createDefault(), templateVersion = 1)
        runBlocking { saved.collectValue { persistentListOf(story) } }
        val preview = graphViewModel(appGraph(), DradeLixViewModel::class, bundleOf("templateId" to story.id.toString()))
        val screen = preview.viewModelScope.launch { preview.state.collect(FlowCollector<Any?> {}) }
        try {
            awaitMainLooper(500, Duration.ofMillis(10)) { preview.state.value is ReadyPreviewState }
            val ready = preview.state.value as ReadyPreviewState
            val (graphics, watcher) = ready.factory.createPreview(ready.scene)
            val loaded = CoroutineScope(Dispatchers.Default).async { watcher.awaitLoadingDone() }
            fun dropped() = ShadowLog.getLogsForTag("Events").count { it.msg == "Lost 1 events" }
            try {
                awaitMainLooper(200, Duration.ofMillis(20)) { graphics.glRenderer.onDraw(); loaded.isCompleted }
                repeat(4) { graphics.glRenderer.onDraw() }
                assertEquals(1, dropped())
            } finally {
                loaded.cancel()
                watcher.observe()
            }
        } finally {
            screen.cancel()
        }
    }
}
