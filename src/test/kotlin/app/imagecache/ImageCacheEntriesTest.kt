/*
 * Runs the image cache's coroutines on real files under the app's cache folder.
 * CreateCacheEntryCoroutine makes a cache file for a URL, FindCacheEntryCoroutine looks the entry
 * up by its source URL, and PruneCacheEntriesCoroutine evicts it by its content URI. All three
 * share one ImageCacheFiles (the folder, a FileUriResolver, the IO dispatcher and the config
 * store), so each step sees what the step before it recorded.
 */
package app.imagecache

import androidx.test.core.app.ApplicationProvider
import app.export6.FileUriResolver
import app.files.image.BySourceUrl
import app.files.image.ByUri
import app.files.image.ByUrl
import app.files.image.ImageExtension
import app.testing.clearFileProviderCache
import com.landetia.android.app.AppCore
import imagecache.ImageCacheStore
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ImageCacheEntriesTest {
    // FileProvider keeps the folders of the first test that asked it; this test's cache is elsewhere, and a later
    // test's too.
    @Before
    @After
    fun forgetFileProviderFolders() = clearFileProviderCache()

    @Test
    fun aDownloadedImageIsCachedFoundByItsUrlAndEvicted() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<AppCore>()
        // mkdirs makes sure the images folder exists before the first file is written into it.
        val files = ImageCacheFiles(
            File(app.cacheDir, "images").apply { mkdirs() },
            FileUriResolver(app, "com.landetia.android.app.provider"),
            Dispatchers.IO,
            ImageCacheConfigStore(with(ImageCacheStore) { app.dataStore }, Json),
        )
        val url = "https://images.example/photo-1"

        // The extension passed in decides the file's suffix, as the next assertion checks.
        val entry = CreateCacheEntryCoroutine(files, ImageExtension.PNG, ByUrl(url)).run()
        assertTrue(entry.file.exists())
        assertTrue(entry.file.name.endsWith(".png"))
        assertEquals(entry, FindCacheEntryCoroutine(files, BySourceUrl(url)).run())
        // A different URL finds nothing, so the lookup matches on the URL rather than returning
        // the only stored entry.
        assertNull(FindCacheEntryCoroutine(files, BySourceUrl("https://images.example/other")).run())

        // Eviction drops the entry from the config and deletes its file; a second run finds nothing.
        assertTrue(PruneCacheEntriesCoroutine(files, ByUri(entry.uri)).run())
        assertFalse(entry.file.exists())
        assertNull(FindCacheEntryCoroutine(files, BySourceUrl(url)).run())
        // run reports whether anything was evicted: true for the first prune, false once the entry
        // is already gone.
        assertFalse(PruneCacheEntriesCoroutine(files, ByUri(entry.uri)).run())
    }
}
