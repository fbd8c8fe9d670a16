/*
 * Tests the editor's history through commands sent with EffectDispatcher. Init sets the opening
 * scene, UpdateScene records edits, and Undo and Redo move the repository's scene through the
 * UndoRedoBox held in viewModel.history. Every command is followed by idling the main looper, so
 * the repository and history are read after its effect. The third test makes a TimerController the
 * view model's preview job and counts, in a separate pipeline, the frames that an undo runs it
 * for.
 */
package app.editor5

import app.testing.editorViewModel

import app.testing.appGraph
import app.frames.ImageDownloader
import app.api.ItemLoader
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.analytics.events2.Analytics
import app.analytics.events2.AnalyticsEvent
import app.animation.TimelineAnimationBuilder
import app.core.ComposeUtils
import app.datatypes.Layer
import app.datatypes.LayerLevel
import app.datatypes.MediaItem
import app.datatypes.MediaScene
import app.datatypes.Size
import app.media13.Photo
import app.media11.ResourceHolder
import app.templates.TemplateRepository
import app.templates.UserTemplatesStore
import app.timeline2.Time
import app.timer.TimerController
import app.undo.UndoRedoBox
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.datetime.Clock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The editor's history: an edit recorded, undone and redone through the view model's commands. */
@RunWith(RobolectricTestRunner::class)
class EditorUndoRedoTest {
    private val viewModel = editorViewModel(SavedStateHandle(), object : Analytics {
        override fun track(event: AnalyticsEvent) = Unit
    }, TemplateRepository(ApplicationProvider.getApplicationContext(), Dispatchers.Unconfined),
        ResourceHolder(UserTemplatesStore(ApplicationProvider.getApplicationContext<android.content.Context>())))
    /**
     * A single dispatcher sends every command of a test.
     */
    private val send = EffectDispatcher(viewModel, 0)

    /**
     * Idles after the send so that canUndo, canRedo and the scene are read after the command has
     * run.
     */
    private fun run(command: EditCommand) {
        send(command)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun undoGoesBackToTheSceneBeforeTheEditAndRedoForward() {
        val opened = MediaScene.createDefault()
        val photo = Layer(UUID.randomUUID(), MediaItem(size = Size(300f, 200f), type = Photo("content://photo/1")), LayerLevel(1u))
        // edited differs from opened only by one added photo layer.
        val edited = opened.copy(layers = opened.layers.add(photo))
        // Init must run before repository!! is read, since the repository is set by it.
        run(Init(opened))
        val story = viewModel.repository!!
        // One reference is kept and read after each command, so canUndo and canRedo are checked on
        // the same box the commands change.
        val history = viewModel.history.value as UndoRedoBox
        // A freshly opened scene has nothing to undo.
        assertFalse(history.canUndo)

        run(UpdateScene(edited))
        // An update with the same layers records nothing.
        run(UpdateScene(edited.copy(duration = edited.duration * 2)))
        assertTrue(history.canUndo)

        run(Undo(story))
        // A single undo both reaches opened and empties the undo side. So only one step was
        // recorded, and the duration-only update added none.
        assertEquals(opened, story.scene.value)
        assertFalse(history.canUndo)
        assertTrue(history.canRedo)
        // Nothing is left to undo: the scene stays.
        run(Undo(story))
        assertEquals(opened, story.scene.value)

        // Redo restores edited and leaves nothing more to redo.
        run(Redo(story))
        assertEquals(edited, story.scene.value)
        assertFalse(history.canRedo)
    }

    @Test
    fun undoStepsBackOneEditAtATimeAndANewEditDropsTheRedo() {
        val opened = MediaScene.createDefault()
        fun photo() = Layer(UUID.randomUUID(), MediaItem(size = Size(300f, 200f), type = Photo("content://photo/1")), LayerLevel(1u))
        val first = opened.copy(layers = opened.layers.add(photo()))
        // first has one photo over opened, second has two.
        val second = first.copy(layers = first.layers.add(photo()))
        run(Init(opened))
        val story = viewModel.repository!!
        val history = viewModel.history.value as UndoRedoBox
        run(UpdateScene(first))
        run(UpdateScene(second))

        // The latest edit is undone first.
        run(Undo(story))
        // Each undo goes back one step, from second to first and then to opened.
        assertEquals(first, story.scene.value)
        run(Undo(story))
        assertEquals(opened, story.scene.value)
        // One redo goes forward only one step, so second is still redoable.
        run(Redo(story))
        assertEquals(first, story.scene.value)
        assertTrue(history.canRedo)

        // An edit made after an undo drops what could be redone.
        val other = first.copy(layers = first.layers.add(photo()))
        // A new edit made while a redo is pending.
        run(UpdateScene(other))
        assertFalse(history.canRedo)
        // The story shows the edit already; a redo brings back nothing (not the dropped second edit).
        run(Redo(story))
        assertEquals(first, story.scene.value)
        // Two undos reach opened, so the dropped second edit is not among the recorded steps.
        run(Undo(story))
        run(Undo(story))
        assertEquals(opened, story.scene.value)
    }

    @Test
    fun undoPlaysThreeFramesOnThePreviewTimer() {
        // The preview timer runs in the scene's world with the animation resource it switches.
        val timer = TimerController()
        // Starts disabled, the same state it is expected to end in.
        val animation = TimelineAnimationBuilder().apply { enabled = false }
        // A pipeline of its own, holding a Time and the animation resource with the timer as its
        // system. Each extract is one frame.
        val world = ComposeUtils.createStartupPipeline().insertResource(Time(Clock.System.now()))
            .insertResource(animation).addSystem(timer)
        // With the timer as the view model's preview job, the undo below drives this timer.
        viewModel.previewJobRef.set(timer)
        val opened = MediaScene.createDefault()
        run(Init(opened))
        val story = viewModel.repository!!
        run(UpdateScene(opened.copy(layers = opened.layers.add(Layer(UUID.randomUUID(), MediaItem(size = Size(300f, 200f), type = Photo("content://photo/1")), LayerLevel(1u))))))
        // One frame after an edit alone: the timer is not running, so anything running later comes
        // from the undo.
        world.extract()
        assertFalse(timer.running.value)

        run(Undo(story))
        // The animation is switched on for three frames and off on the frame after them.
        val running = (1..5).map { world.extract(); timer.running.value }
        // timer.running is read after each of five frames.
        assertEquals(listOf(true, true, true, true, false), running)
        // After those frames the animation resource is off again.
        assertFalse(animation.enabled)
    }
}
