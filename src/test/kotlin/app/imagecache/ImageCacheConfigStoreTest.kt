/*
 * Writes one ImageCacheEntry through ImageCacheConfigStore, backed by the app's preferences
 * DataStore with the default Json, and reads it back. That store outlives a single test, so the
 * @Before clear is what lets the first read expect null.
 */
package app.imagecache

import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.files.image.ImageCacheEntry
import app.files.image.ImageExtension
import app.files.image.ImageSource
import com.landetia.android.app.AppCore
import imagecache.ImageCacheStore
import java.io.File
import java.util.UUID
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ImageCacheConfigStoreTest {

    /** The app's store lives on across tests in one JVM: start from an empty one. */
    @Before
    fun clearStore() = runBlocking<Unit> {
        with(ImageCacheStore) { ApplicationProvider.getApplicationContext<AppCore>().dataStore }.edit { it.clear() }
    }

    @Test
    fun theCachedFilesAreStoredAndReadBack() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<AppCore>()
        val store = ImageCacheConfigStore(with(ImageCacheStore) { app.dataStore }, Json)
        assertNull(store.readConfig())

        val entry = ImageCacheEntry(
            UUID.randomUUID(),
            File(app.filesDir, "unsplash_cache/a.jpg"),
            "content://files/unsplash_cache/a.jpg",
            ImageSource.None,
            ImageExtension.JPG,
            Instant.fromEpochMilliseconds(1_700_000_000_000),
        )
        // The update lambda gets null while nothing is stored, so it starts from a default
        // ImageCacheConfig before setting its files to the single entry.
        store.update { config -> FilesSetter(config ?: ImageCacheConfig(), persistentListOf(entry)) }

        // The read-back list must equal the one written, so every field of the entry, the instant
        // included, has to survive the write and the read.
        assertEquals(listOf(entry), store.readConfig()!!.files)
    }
}
