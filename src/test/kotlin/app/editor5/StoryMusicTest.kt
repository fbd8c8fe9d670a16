/*
 * Opens the editor that the app graph makes, waits for its story, then sends two MusicChanged
 * actions. After each one it waits until the story's attachments hold only the matching
 * MusicAttachment. That attachment keeps the track's id, both paths and mood, with the EditorTab
 * given as a label. The second track replaces the first instead of being added. At the end the
 * test waits until the history's current scene holds it too.
 */
package app.editor5

import androidx.test.core.app.ApplicationProvider
import app.analytics.events2.EditorTab
import app.datatypes.MediaScene
import app.datatypes.MusicAttachment
import app.testing.appGraph
import app.testing.awaitMainLooper
import app.testing.graphViewModel
import app.testing.startFirebase
import app.undo.UndoRedoBox
import music.MusicTrack
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The music picker's track on the story: it becomes the story's music, and a later one takes its place. */
@RunWith(RobolectricTestRunner::class)
class StoryMusicTest {
    @Test
    fun aPickedTrackIsTheStorysMusicAndTheNextReplacesIt() {
        startFirebase(ApplicationProvider.getApplicationContext())
        val viewModel = graphViewModel(appGraph(), EditorViewModel2::class)
        // The repository must be set before its scene can be read.
        awaitMainLooper(500) { viewModel.repository != null }
        val story = viewModel.repository!!

        viewModel.onAction(MusicChanged(MusicTrack("7", "file:///music/7.mp3", "http://127.0.0.1/7.mp3", "chill", EditorTab.LiftMusic)))
        val first = MusicAttachment("7", "file:///music/7.mp3", "http://127.0.0.1/7.mp3", "chill", "lift music")
        // Passes only when the list is exactly the first attachment, with no other entry.
        awaitMainLooper(500) { story.scene.value.attachments == listOf(first) }

        viewModel.onAction(MusicChanged(MusicTrack("9", "file:///music/9.mp3", "http://127.0.0.1/9.mp3", "party", EditorTab.MyLibrary)))
        val second = MusicAttachment("9", "file:///music/9.mp3", "http://127.0.0.1/9.mp3", "party", "my library")
        // A single element, so the second track replaced the first rather than being added after
        // it.
        awaitMainLooper(500) { story.scene.value.attachments == listOf(second) }
        // Recorded: the story the editor saves holds the music.
        awaitMainLooper(500) { ((viewModel.history.value as UndoRedoBox).current as MediaScene?)?.attachments == listOf(second) }
    }
}
