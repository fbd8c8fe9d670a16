package app.editor5

import androidx.test.core.app.ApplicationProvider
import app.datatypes.MediaScene
import app.media13.VideoClip
import app.testing.appGraph
import app.testing.awaitMainLooper
import app.testing.graphViewModel
import app.testing.startFirebase
import app.undo.UndoRedoBox
import java.net.URLEncoder
import kotlin.time.Duration.Companion.seconds
import kotlinx.serialization.json.Json
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import trim.serializer.TrimResult

/** A video of the story trimmed: the editor opens the trim screen on it and takes its result back. */
@RunWith(RobolectricTestRunner::class)
class VideoTrimEditTest {
    @Test
    fun theTrimScreenOpensOnTheVideoAndItsResultTrimsIt() {
        startFirebase(ApplicationProvider.getApplicationContext())
        val viewModel = graphViewModel(appGraph(), EditorViewModel2::class)
        val steps = mutableListOf<SceneAction>()
        CoroutineScope(Dispatchers.Unconfined).launch { viewModel.saveRequestFlow.collect { steps += it } }
        awaitMainLooper(500) { viewModel.repository != null }
        val story = viewModel.repository!!
        EffectDispatcher(viewModel, 0)(AddMedia(VideoClip("content://video/1", 10.seconds), story))
        awaitMainLooper(500) { story.scene.value.layers.size == 2 }
        val id = story.scene.value.layers.last().id

        EffectDispatcher(viewModel, 0)(TrimVideo("content://video/1", 0.seconds..10.seconds, 10.seconds, id, story))
        awaitMainLooper(500) { steps.isNotEmpty() }
        assertEquals(TrimAction("content://video/1", 0.seconds..10.seconds, 10_000L, id), steps.single())

        // The trim screen hands back its range in milliseconds, as the JSON that the editor's route hands on (EditorResult.KEY).
        viewModel.onResult(URLEncoder.encode(Json.encodeToString(TrimResult.serializer(), TrimResult(1_000L, 4_000L, id)), "utf-8"))
        fun trim(scene: MediaScene?) = (scene?.layers?.firstOrNull { it.id == id }?.mediaItem?.type as VideoClip?)?.trim
        awaitMainLooper(500) { trim(story.scene.value) == 1.seconds..4.seconds }
        // Recorded: the story the editor saves holds the trim.
        awaitMainLooper(500) { trim((viewModel.history.value as UndoRedoBox).current as MediaScene?) == 1.seconds..4.seconds }
    }
}
