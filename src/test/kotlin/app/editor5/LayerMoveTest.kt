package app.editor5

import androidx.test.core.app.ApplicationProvider
import app.datatypes.MediaScene
import app.datatypes.VectorPath
import app.event.key.MoveAction
import app.event.key.ScaleAction
import app.media13.ShapeMediaType
import app.testing.appGraph
import app.testing.awaitMainLooper
import app.testing.graphViewModel
import app.testing.startFirebase
import app.undo.UndoRedoBox
import kotlinx.coroutines.runBlocking
import org.joml.Vector3f
import org.joml.Vector4f
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The selected layer dragged and pinched on the canvas of the editor that the app's graph makes. */
@RunWith(RobolectricTestRunner::class)
class LayerMoveTest {
    @Test
    fun aSelectedLayerIsMovedThenScaledAndTheStoryKeepsIt() {
        startFirebase(ApplicationProvider.getApplicationContext())
        val viewModel = graphViewModel(appGraph(), EditorViewModel2::class)
        awaitMainLooper(500) { viewModel.repository != null }
        val story = viewModel.repository!!
        EffectDispatcher(viewModel, 0)(AddMedia(ShapeMediaType(VectorPath("M0 0L1 0L1 1Z")), story))
        awaitMainLooper(500) { story.scene.value.layers.size == 2 }
        val id = story.scene.value.layers.last().id
        story.select(id)

        // As ResultDispatcher hands on the canvas's gestures: a drag of (30, -40), then a pinch to twice the size.
        runBlocking { story.setTint(MoveAction(Vector4f(5f, 5f, 30f, -40f)).vec) }
        runBlocking { story.setStyle(ScaleAction(Vector3f(5f, 5f, 2f)).vector3f) }
        val moved = story.scene.value.layers.first { it.id == id }.mediaItem.transform.matrix
        assertEquals(listOf(30f, -40f, 2f, 2f), listOf(moved.m30(), moved.m31(), moved.m00(), moved.m11()))

        // Each step is recorded: the story the editor saves holds the moved layer.
        awaitMainLooper(500) { ((viewModel.history.value as UndoRedoBox).current as MediaScene?)?.layers?.last()?.mediaItem?.transform?.matrix == moved }
    }
}
