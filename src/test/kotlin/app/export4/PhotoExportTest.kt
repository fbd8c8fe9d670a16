package app.export4

import app.datatypes.Resolution
import app.testing.appGraph
import core.initComposeRecomposeScope
import export.AnimationDescription
import export.ExportDescription
import export.ExportError
import export.ImageDescription
import export.ImageFormat
import java.io.File
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import kotlin.time.Duration.Companion.seconds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A story's photo (and GIF) export through the graph's export manager. GL has no host under Robolectric (no
 * EGL display), so the export runs up to the EGL surface and ends in its error path.
 */
@RunWith(RobolectricTestRunner::class)
class PhotoExportTest {
    @Test
    fun aPhotoExportWithoutAnEglDisplayEndsInAnErrorAndLeavesNoFile() = runBlocking {
        val manager = appGraph().exportMarker.get() as DefaultExportManager
        val ready = CompletableDeferred<() -> Unit>()
        ready.complete {}
        val result = manager.export(ImageDescription(64, 96, ImageFormat.PNG)) {
            ExportDescription(initComposeRecomposeScope(), ready, Resolution(64, 96), emptyList(), null)
        }

        // The export made its temp file ("export_*.png" in the app's export folder) and its release
        // step deleted it once the render failed.
        assertTrue(result is ExportError)
        val exportDir = File(manager.tempFilesManager.context.filesDir, "export")
        assertEquals(emptyList<File>(), exportDir.listFiles()!!.toList())
    }

    @Test
    fun aGifExportWithoutAnEglDisplayEndsInAnErrorAndLeavesNoFile() = runBlocking {
        val manager = appGraph().exportMarker.get() as DefaultExportManager
        val ready = CompletableDeferred<() -> Unit>()
        ready.complete {}
        val result = manager.export(AnimationDescription(64, 96, 1.seconds, null)) {
            ExportDescription(initComposeRecomposeScope(), ready, Resolution(64, 96), emptyList(), null)
        }

        // GifExporter's cleanups (addCleanup) ran: its "export_*.gif" is gone.
        assertTrue(result is ExportError)
        val exportDir = File(manager.tempFilesManager.context.filesDir, "export")
        assertEquals(emptyList<File>(), exportDir.listFiles()!!.toList())
    }
}
