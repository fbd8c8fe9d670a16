/*
 * Checks that saving an exported PNG to the gallery inserts one image row under the external
 * MediaStore URI, copies the file's bytes into that row and passes the row's path to the media
 * scanner. The test writes a small bitmap to the cache and gives Robolectric's resolver a byte
 * sink for row 1. It then runs the save on an IO coroutine and polls until the scanner has seen a
 * path. Finally it cancels the save and checks the insert, the bytes and the scan.
 */
package app.share2

import android.graphics.Bitmap
import android.provider.MediaStore
import androidx.test.core.app.ApplicationProvider
import app.export6.DateStamp
import app.providers.ReportManager
import app.share.ShareableContent
import com.landetia.android.app.AppCore
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaScannerConnection

/** An exported photo saved to the gallery: a MediaStore image row, its PNG bytes, then a media scan. */
@RunWith(RobolectricTestRunner::class)
class SaveToGalleryTest {
    @Test
    fun exportedPngIsWrittenToMediaStoreAndScanned() {
        val core = ApplicationProvider.getApplicationContext<AppCore>()
        val png = File(core.cacheDir, "export.png")
        // A 4x4 ARGB bitmap at quality 100 makes a small but valid PNG, and its bytes are what the
        // saved stream is compared with at the end.
        png.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val resolver = shadowOf(core.contentResolver)
        // Robolectric numbers the rows it inserts from 1.
        val saved = ByteArrayOutputStream()
        val row = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath("1").build()
        // The sink must be registered before the save starts, so that bytes written to row 1 can
        // be read back from saved.
        resolver.registerOutputStream(row, saved)

        val handler = ShareHandler(core, ReportManager(), DateStamp())
        // The handler waits for the media scanner's answer, which Robolectric's scanner never gives,
        // so the save runs outside the test's scope and is left waiting.
        val save = CoroutineScope(Dispatchers.IO).launch { handler.saveToCameraRoll(ShareableContent(png.toURI().toString(), "image/png", false, png)) }
        val end = System.currentTimeMillis() + 10_000
        // Polls every 10 ms for at most 10 seconds. If no path is ever scanned, the loop gives up
        // and the assertions below fail instead of the test hanging.
        while (ShadowMediaScannerConnection.getSavedPaths().isEmpty() && System.currentTimeMillis() < end) Thread.sleep(10)
        // Cancels the save that is still waiting, so its coroutine does not outlive the test.
        save.cancel()

        // single() also fails if more than one row was inserted.
        val insert = resolver.insertStatements.single()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.uri)
        assertEquals("image/png", insert.contentValues.getAsString(MediaStore.MediaColumns.MIME_TYPE))
        assertTrue(insert.contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).endsWith(".png"))
        assertEquals("Pictures/Framecraft", insert.contentValues.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        assertArrayEquals(png.readBytes(), saved.toByteArray())
        // The scanned path is the row URI's path, not the cache file's.
        assertEquals(setOf(row.path), ShadowMediaScannerConnection.getSavedPaths())
        assertEquals(setOf("image/png"), ShadowMediaScannerConnection.getSavedMimeTypes())
    }
}
