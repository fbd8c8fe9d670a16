/*
 * Checks that a cutout cache entry is keyed by both the image URI and the whole processing config,
 * points at a real file, and that deleting the entry removes the file and the lookup.
 */
package app.cutout.cache

import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.landetia.android.app.AppCore
import image.ProcessingConfig
import image.WebP
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CutoutCacheRepositoryTest {
    @Test
    fun cutoutIsCachedPerImageAndConfigUntilDeleted() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<AppCore>()
        val repository = CutoutCacheRepository(CutoutCache(app), CutoutFileStore(app))
        val config = ProcessingConfig(WebP.WEBP, crop = true)

        // Creating the entry writes a file and returns its URI wrapped in a value.
        val cached = repository.createEntry("content://photos/1", config)

        // The cached value is a URI string; its path is the file created above.
        val file = File(Uri.parse(cached.value).path!!)
        assertTrue(file.exists())
        assertEquals(cached, repository.getCachedUri("content://photos/1", config))
        // Only crop differs from the stored config, yet the lookup misses, so every config field
        // is part of the key.
        assertNull(repository.getCachedUri("content://photos/1", config.copy(crop = false)))
        assertNull(repository.getCachedUri("content://photos/2", config))

        // Deleting returns true for an entry that existed and also removes its file from disk.
        assertTrue(repository.deleteEntry("content://photos/1", config))
        assertFalse(file.exists())
        assertNull(repository.getCachedUri("content://photos/1", config))
    }
}
