/*
 * Drives the editor view model through its command dispatcher and checks how the open scene
 * changes. Init opens a scene, EventDispatchLambda turns a panel choice into a command on the
 * scene's repository, and Undo reverts it. Tracked analytics events are gathered in a list for the
 * checks.
 */
package app.editor

import app.testing.editorViewModel

import app.testing.appGraph
import app.frames.ImageDownloader
import app.api.ItemLoader
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.analytics.events2.Analytics
import app.analytics.events2.AnalyticsEvent
import app.analytics.events2.BackgroundChanged
import app.analytics.events2.MediaType
import app.analytics.events2.StrokeApplied
import app.datatypes.Color2
import app.datatypes.ColorBorder
import app.datatypes.Layer
import app.datatypes.LayerLevel
import app.datatypes.MediaItem
import app.datatypes.Color
import app.datatypes.MediaScene
import app.editor5.EditorViewModel2
import app.editor5.EffectDispatcher
import app.editor5.Init
import app.editor5.Undo
import app.media11.ResourceHolder
import app.media13.Background
import app.media13.BackgroundColor
import app.media13.Photo
import app.templates.TemplateRepository
import app.templates.UserTemplatesStore
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The background and border panels' choices, sent as the editor's commands, change the open story. */
@RunWith(RobolectricTestRunner::class)
class EditorBackgroundTest {
    /**
     * Every event the view model tracks lands here, in order.
     */
    private val tracked = mutableListOf<AnalyticsEvent>()
    private val viewModel = editorViewModel(SavedStateHandle(), object : Analytics {
        override fun track(event: AnalyticsEvent) { tracked += event }
    }, TemplateRepository(ApplicationProvider.getApplicationContext(), Dispatchers.Unconfined),
        ResourceHolder(UserTemplatesStore(ApplicationProvider.getApplicationContext<android.content.Context>())))
    /**
     * Each command sent through this dispatcher reaches the view model.
     */
    private val send = EffectDispatcher(viewModel, 0)

    /**
     * Commands apply on the main looper, so each send is followed by idle() before its effect is
     * checked.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aChosenColourBecomesTheBackgroundAndUndoRestoresTheStory() {
        val opened = MediaScene.createDefault()
        send(Init(opened))
        idle()
        // The repository is set only once Init has been handled, hence the idle() first.
        val story = viewModel.repository!!

        // The third argument picks the handler: 2 takes a background choice here, 0 below takes a
        // border choice.
        EventDispatchLambda(send, story, 2)(BackgroundColor(Color.BLACK), false)
        idle()
        // The default scene holds a single layer, and the background choice replaces its content.
        assertEquals(BackgroundColor(Color.BLACK), (story.scene.value.layers.single().mediaItem.type as Background).content)
        // Exactly one BackgroundChanged event, labelled Color, is tracked.
        assertEquals(listOf(BackgroundChanged("Color")), tracked.filterIsInstance<BackgroundChanged>())

        send(Undo(story))
        idle()
        // Undo brings back a scene equal to the one opened.
        assertEquals(opened, story.scene.value)
    }

    @Test
    fun aBorderChosenForTheSelectedPhotoIsDrawnAndReported() {
        val photo = Layer(UUID.randomUUID(), MediaItem(type = Photo("content://photo/1")), LayerLevel(1u))
        val blank = MediaScene.createDefault()
        send(Init(blank.copy(layers = blank.layers.add(photo))))
        idle()
        val story = viewModel.repository!!
        // The photo must be selected first, because the border choice goes to the selected layer.
        story.select(photo.id)

        EventDispatchLambda(send, story, 0)(ColorBorder(Color2(Color2.RED), 8f), false)
        idle()
        // The border is stored on the photo layer's media type.
        assertEquals(ColorBorder(Color2(Color2.RED), 8f), (story.scene.value.layers.first { it.id == photo.id }.mediaItem.type as Photo).border)
        // Exactly one StrokeApplied event, for a photo, is tracked.
        assertEquals(listOf(StrokeApplied(MediaType.Photo)), tracked.filterIsInstance<StrokeApplied>())
    }
}
