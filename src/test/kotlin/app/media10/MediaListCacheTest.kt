/*
 * Checks that a media list cache reads pictures and videos from a content provider registered
 * under the media store's authority. It returns nothing until read-media permissions are granted,
 * then lists both kinds newest first. TestMediaStore keeps each kind's rows in memory and numbers
 * ids within each kind, so the expected URIs follow from insertion order. The ContentValues helper
 * builds one row from a file name, a modified time and an optional duration.
 */
package app.media10

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import androidx.test.core.app.ApplicationProvider
import app.context.ContextChecker
import app.context.StoragePermissions
import app.music.GetMusicResources
import com.landetia.android.app.AppCore
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MediaListCacheTest {

    /** The device's media store as a plain table per kind (images, video), filled by the test. */
    class TestMediaStore : ContentProvider() {
        /**
         * Keyed by the URI's second path segment, so the images and video URIs get separate tables
         * and separate id sequences.
         */
        private val tables = mutableMapOf<String, MutableList<ContentValues>>()

        private fun table(uri: Uri) = tables.getOrPut(uri.pathSegments[1]) { mutableListOf() }

        override fun insert(uri: Uri, values: ContentValues?): Uri {
            val rows = table(uri)
            // Ids count from 1 within a table: the second image inserted gets 2 and the first
            // video gets 1, which is why party.jpg is .../images/media/2 and clip.mp4 is
            // .../video/media/1.
            val row = ContentValues(values).apply { put(MediaStore.MediaColumns._ID, rows.size + 1L) }
            rows += row
            return ContentUris.withAppendedId(uri, rows.size.toLong())
        }

        /**
         * Selection, arguments and sort order are ignored, so any ordering in the result comes
         * from the cache itself; the projection must be non-null, and a column a row lacks comes
         * back null.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            MatrixCursor(projection).apply { table(uri).forEach { row -> addRow(projection!!.map { row.get(it) }) } }

        /** A row's bytes: the file its DATA path names under the app's files folder, where a test that reads them writes it. */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
            // Finds the row by the id at the end of the URI; first throws if no row has that id.
            val row = table(uri).first { it.getAsLong(MediaStore.MediaColumns._ID) == ContentUris.parseId(uri) }
            return ParcelFileDescriptor.open(File(context!!.filesDir, row.getAsString(MediaStore.MediaColumns.DATA)), ParcelFileDescriptor.MODE_READ_ONLY)
        }

        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    private fun ContentValues(name: String, modified: Long, duration: Long? = null) = ContentValues().apply {
        put(MediaStore.MediaColumns.DISPLAY_NAME, name)
        put(MediaStore.MediaColumns.DATA, "/sdcard/DCIM/$name")
        put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, "DCIM")
        put(MediaStore.MediaColumns.BUCKET_ID, 7)
        put(MediaStore.MediaColumns.DATE_MODIFIED, modified)
        // Taken time is the modified value times 1000, so beach.jpg gets 100 and 100000.
        put(MediaStore.MediaColumns.DATE_TAKEN, modified * 1000)
        // Only rows given a duration get a DURATION column, so the images have none.
        duration?.let { put(MediaStore.MediaColumns.DURATION, it) }
    }

    @Test
    fun picturesAndVideosOfTheMediaStoreAreListedNewestFirstOnceReadingIsGranted() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<AppCore>()
        // Registers the provider under MediaStore.AUTHORITY so that the resolver's media store
        // URIs reach it.
        Robolectric.buildContentProvider(TestMediaStore::class.java).create(MediaStore.AUTHORITY)
        val resolver = app.contentResolver
        resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues("beach.jpg", 100))
        resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues("party.jpg", 300))
        resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, ContentValues("clip.mp4", 200, duration = 5000))
        val cache = MediaListCache(GetMusicResources(app, ContextChecker(app)))

        // Before any permission is granted, the refresh gives an empty list and the cache still
        // reports that it needs a refresh.
        assertEquals(emptyList<Any>(), cache.refreshIfStale())
        assertTrue(cache.needsRefresh())

        shadowOf(app).grantPermissions(*StoragePermissions.readMediaPermissions.toTypedArray())
        val items = cache.refreshIfStale()
        // Ordered by modified time, newest first: 300, 200, 100, with images and video mixed in
        // one list.
        assertEquals(listOf("party.jpg", "clip.mp4", "beach.jpg"), items.map { it.name })
        assertEquals(
            listOf("content://media/external/images/media/2", "content://media/external/video/media/1", "content://media/external/images/media/1"),
            items.map { it.uri.value },
        )
        assertEquals(listOf(false, true, false), items.map { it.isVideo })
        assertEquals(5000L, items[1].duration)
    }
}
