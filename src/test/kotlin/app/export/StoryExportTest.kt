package app.export

import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import animation3.AnimatableProperty
import animation3.Animation
import animation3.Delay
import animation3.InterpolatorName
import animation3.Parallel
import animation3.Reverse
import animation3.SequentialAnimation
import app.categories.Template
import app.categories.UserCategories
import app.datatypes.MediaScene
import app.datatypes.MusicAttachment
import app.media11.ResourceHolder
import app.templates.TemplateSummaries
import app.templates.UserTemplatesStore
import app.testing.appGraph
import app.testing.awaitMainLooper
import app.testing.awaitStoreUpdates
import app.testing.graphViewModel
import app.testing.startFirebase
import com.landetia.android.app.AppCore
import export.AudioTrackDescription
import export.ImageDescription
import export.VideoDescription
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The export screen's view model exports the user's story it opens (found by its id, summed up, drawn
 * through the graph's export manager): a still story as a photo, a moving one as a video of its length with
 * its music. Under Robolectric both end where drawing starts (no EGL display, no codec input surface).
 */
@RunWith(RobolectricTestRunner::class)
class StoryExportTest {
    private val app = ApplicationProvider.getApplicationContext<AppCore>()
    private val saved = ResourceHolder(UserTemplatesStore(app))

    // A user's story shares its id with its scene.
    private fun story(scene: MediaScene) = Template(scene.id, UserCategories.userTemplateCategory.id, "Trip", scene)

    private fun moving(): Template {
        val blank = MediaScene.createDefault()
        fun move(length: Duration) = Animation("0", "1", length, InterpolatorName("linear"), AnimatableProperty("alpha"), "{}")
        val layer = blank.layers.single()
        // 1 s then a 0.5 s pause, played twice; beside it the longest of 2 s and 1 s.
        val twice = SequentialAnimation(listOf(move(1.seconds), Delay(500.milliseconds)), Reverse(2))
        val longest = Parallel(listOf(move(2.seconds), move(1.seconds)))
        val layers = persistentListOf(
            layer.copy(mediaItem = layer.mediaItem.copy(animation = twice)),
            layer.copy(mediaItem = layer.mediaItem.copy(animation = longest)),
            layer,
        )
        val music = MusicAttachment("song", "/music/song.m4a", "https://example.invalid/song.m4a", "Pop", "Song")
        return story(blank.copy(layers = layers, attachments = persistentListOf(music)))
    }

    private val viewModels = mutableListOf<ExportViewModel>()

    // The store is the app's one file; leave it empty for the next test. The view models' previews write the app's load
    // infos from the main thread: end them first and leave no update behind.
    @After
    fun clear() {
        viewModels.forEach { it.viewModelScope.cancel() }
        awaitStoreUpdates(ResourceHolder(app).dataStore)
        runBlocking { saved.collectValue { persistentListOf() } }
    }

    private fun exported(story: Template): FailedState {
        runBlocking { saved.collectValue { persistentListOf(story) } }
        val viewModel = graphViewModel(appGraph(), ExportViewModel::class, bundleOf("templateId" to story.id.toString(), "context" to "main"))
        viewModels += viewModel
        viewModel.viewModelScope.launch { viewModel.stateFlow().collect {} }
        awaitMainLooper(300) { viewModel.stateFlow().value is FailedState }
        return viewModel.stateFlow().value as FailedState
    }

    @Test
    fun theOpenedStoryIsExportedAsAPhotoOrAsAVideo() {
        startFirebase(app)
        // The photo's drawing wants an EGL display; the video's frames the encoder's input surface.
        assertEquals("EGL_NO_DISPLAY must not be null", exported(story(MediaScene.createDefault())).exception.message)
        assertEquals("createInputSurface(...) must not be null", exported(moving()).exception.message)
    }

    @Test
    fun aStorysSummaryPlaysAsLongAsItsLongestAnimationWithItsMusic() = runBlocking {
        val summary = TemplateSummaries.toSummary(moving(), null)
        // Twice 1.5 s beats 2 s; a still layer counts 2 s for the snapshot, nothing for the length.
        assertEquals(true, summary.hasAnimation)
        assertEquals(3.seconds, summary.duration)
        assertEquals(3.seconds, summary.snapshotAt)

        val video = summary.exportDescriptionFactory(this, app, VideoDescription(3.seconds, 1080, 1920))
        assertEquals(listOf(AudioTrackDescription("/music/song.m4a", 3.seconds, Duration.ZERO..3.seconds)), video.audioTracks)
        assertEquals(emptyList<AudioTrackDescription>(), summary.exportDescriptionFactory(this, app, ImageDescription(1080, 1920)).audioTracks)
    }
}
