/*
 * Drives the export reducer directly: each call hands one state and one event to a new
 * ExportReducer and keeps only the resulting state. Every effect the update builder emits is
 * appended to one shared list. The test walks from preparing to exporting to exported, then
 * branches the exporting state into failure. It clears the list between phases, so each assertion
 * sees only that phase's effects.
 */
package app.export

import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.reel.sink.NoopAction
import app.reel.sink.Sink
import app.reel.sink.UpdateBuilder
import app.reel.sink.Updated
import app.templates.TemplateRepository
import com.landetia.android.app.AppCore
import export.ExportStats
import export.ImageDescription
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The export screen's rules (ExportReducer, by state): the loaded story is exported, the export's
 * file is shared where asked, a share's or the export's failure names its notification.
 */
@RunWith(RobolectricTestRunner::class)
class ExportReducerTest {
    private val effects = mutableListOf<Any?>()
    private val sink = Sink { }
    /**
     * The first callback collects every effect in emission order across all reduce calls until the
     * list is cleared.
     */
    private val builder = UpdateBuilder({ effects += it; NoopAction.INSTANCE }, sink)
    /**
     * The cast to Updated fails the test if the reducer answers with any other result type.
     */
    private fun reduce(state: ExportState, event: ExportEvent) = ExportReducer(1)(builder, state, event) as Updated

    @Test
    fun theStoryIsExportedAndItsSharesNotifyByTarget() {
        val story = runBlocking {
            // Takes the first template of the first category fetched from the app's templates, so
            // the scene is a real one.
            TemplateRepository(ApplicationProvider.getApplicationContext<AppCore>(), Dispatchers.IO).fetchCategories().values.first().first()
        }
        val exporting = reduce(PreparingState(story.id.toString(), sink), SceneLoaded(story)).state
        assertEquals(ExportingState(story, Uri.EMPTY, sink), exporting)
        assertEquals(listOf(Export(story.scene)), effects)

        val result = export.ExportSuccess(ImageDescription(64, 96), File("story.jpg"), ExportStats(1, 1, false))
        val exported = reduce(exporting as ExportState, ExportSuccess(result)).state as ExportState
        assertEquals(ExportedState(Uri.EMPTY, result, story, sink), exported)

        // Every following reduce starts from the same exported state and its new state is ignored;
        // only the effects, in call order, are checked.
        effects.clear()
        reduce(exported, ShareToInstagram)
        reduce(exported, ShareFailed(ExportTarget.Instagram))
        reduce(exported, ShareFailed(ExportTarget.Facebook))
        reduce(exported, ShareFailed(ExportTarget.Other))
        reduce(exported, ShareSucceeded(ExportTarget.CameraRoll))
        assertEquals(
            listOf(
                ShareRequest(result.config, result.file, ExportTarget.Instagram),
                NotifyEvent(ShareErrorNotification),
                NotifyEvent(ShareUnavailableNotification),
                NotifyEvent(ExportErrorNotification),
                NotifyEvent(SavedToGalleryNotification),
            ),
            effects,
        )

        // Failure is reduced from the exporting state, not the exported one.
        effects.clear()
        val error = IllegalStateException("no EGL display")
        assertEquals(FailedState(error, story.scene, Uri.EMPTY, sink), reduce(exporting, ExportFailure(error)).state)
        assertEquals(listOf(NotifyEvent(ExportErrorNotification)), effects)
    }
}
