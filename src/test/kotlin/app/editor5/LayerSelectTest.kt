package app.editor5

import org.junit.Before
import app.testing.plantDebugLog
import androidx.test.core.app.ApplicationProvider
import app.datatypes.VectorPath
import app.media13.ShapeMediaType
import app.testing.appGraph
import app.testing.awaitMainLooper
import app.testing.graphViewModel
import app.testing.startFirebase
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** A layer of the story opened in the editor that the app's graph makes, as the editor's commands take it. */
@RunWith(RobolectricTestRunner::class)
class LayerSelectTest {
    // The app's log goes through Napier; its debug tree is planted as the app's start plants it.
    @Before
    fun plantLog() = plantDebugLog()

    private fun heard(event: Any) = ShadowLog.getLogsForTag("EditorViewModel").count { it.msg == "Reducing event: $event" }

    @Test
    fun anAddedLayerIsSelectedThenDeleted() {
        startFirebase(ApplicationProvider.getApplicationContext())
        val viewModel = graphViewModel(appGraph(), EditorViewModel2::class)
        awaitMainLooper(500) { viewModel.repository != null && heard(ClearSelectionEvent) > 0 }
        val story = viewModel.repository!!
        EffectDispatcher(viewModel, 0)(AddMedia(ShapeMediaType(VectorPath("M0 0L1 0L1 1Z")), story))
        awaitMainLooper(500) { story.scene.value.layers.size == 2 }
        val added = story.scene.value.layers.last()

        // The canvas selects it; the view model's selection listener hands it on as SelectMediaEvent.
        story.select(added.id)
        awaitMainLooper(500) { heard(SelectMediaEvent(added.id)) == 1 }

        // The delete on its overlay takes it out of the story, and out of the selection.
        val cleared = heard(ClearSelectionEvent)
        viewModel.onAction(CancelEvent)
        awaitMainLooper(500) { heard(ClearSelectionEvent) == cleared + 1 }
        assertFalse(story.scene.value.layers.any { it.id == added.id })
    }
}
