/*
 * Checks in Robolectric that a size sent through the editor's event handler resizes the selected
 * text layer in both the live scene and the history's current scene. The test adds a text layer
 * through EffectDispatcher, waits for it, selects it, sends 120 and polls both states.
 */
package app.editor5

import androidx.test.core.app.ApplicationProvider
import app.datatypes.FontParameters
import app.datatypes.MediaScene
import app.datatypes.TextParameters
import app.media13.TextMedia
import app.media9.AppEventHandler
import app.testing.appGraph
import app.testing.awaitMainLooper
import app.testing.graphViewModel
import app.testing.startFirebase
import app.undo.UndoRedoBox
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The text panel's size for the selected text, in the editor that the app's graph makes. */
@RunWith(RobolectricTestRunner::class)
class TextSizeTest {
    @Test
    fun theSizeSliderResizesTheSelectedTextAndTheStoryKeepsIt() {
        startFirebase(ApplicationProvider.getApplicationContext())
        val viewModel = graphViewModel(appGraph(), EditorViewModel2::class)
        // The repository is set asynchronously, so the main looper runs until it appears, for at
        // most 500 ms.
        awaitMainLooper(500) { viewModel.repository != null }
        val story = viewModel.repository!!
        EffectDispatcher(viewModel, 0)(AddMedia(TextMedia("Hi", TextParameters(FontParameters("Sans", "Roboto"))), story))
        // Two layers means the added text has arrived, and as the last layer its id is the one
        // read next.
        awaitMainLooper(500) { story.scene.value.layers.size == 2 }
        val id = story.scene.value.layers.last().id
        story.select(id)

        AppEventHandler(CoroutineScope(Dispatchers.Unconfined), story, 0)(120f)
        // A missing scene or layer yields null rather than throwing, so the waits below keep
        // polling.
        fun size(scene: MediaScene?) = (scene?.layers?.firstOrNull { it.id == id }?.mediaItem?.type as TextMedia?)?.parameters?.textSize
        awaitMainLooper(500) { size(story.scene.value) == 120f }
        // Recorded: the story the editor saves holds the new size.
        awaitMainLooper(500) { size((viewModel.history.value as UndoRedoBox).current as MediaScene?) == 120f }
    }
}
