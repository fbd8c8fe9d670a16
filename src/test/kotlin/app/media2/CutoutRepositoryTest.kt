package app.media2

import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.backend.BackendStub
import app.cutout.cache.CutoutCacheRepository
import app.functional.Left
import app.functional.Right
import app.network.http.BackendSettings
import app.testing.appGraph
import app.testing.awaitMainLooper
import com.landetia.android.app.AppCore
import image.ProcessingConfig
import image.WebP
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CutoutRepositoryTest {
    @get:Rule
    val backend = BackendStub()

    private val app = ApplicationProvider.getApplicationContext<AppCore>()

    private fun photo(name: String) = File(app.cacheDir, name)
        .also { ImageIO.write(BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", it) }
        .let { Uri.fromFile(it).toString() }

    @Test
    fun aPhotosCutoutIsFetchedOnceAndKeptAndAFailedOneLeavesNoEntry() {
        // The graph's cutout repository (index 100) and the cutout cache it writes (53). Its
        // connectivity watch runs on the main looper, so the calls run off it while it turns.
        val graph = appGraph()
        val job = CoroutineScope(Dispatchers.IO).async {
            val repository = graph.cutoutRepository.get() as CutoutRepository
            val cache = graph.cutoutCache.get() as CutoutCacheRepository
            val config = ProcessingConfig(WebP.WEBP, crop = true)
            val photo = photo("photo.png")

            val cutout = (repository.cutout(photo, config) as Right).value
            // The stand-in's cutout is the re-encoded photo it was sent.
            assertTrue(File(Uri.parse(cutout.value).path!!).length() > 0)
            assertEquals(cutout, cache.getCachedUri(photo, config))

            // With the backend gone the cached cutout still comes back, and a new photo fails
            // without leaving a cache entry.
            System.setProperty(BackendSettings.PROPERTY, "http://127.0.0.1:1")
            assertEquals(Right(cutout), repository.cutout(photo, config))
            val other = photo("other.png")
            assertTrue(repository.cutout(other, config) is Left<*>)
            assertNull(cache.getCachedUri(other, config))
        }
        try {
            awaitMainLooper(1000) { job.isCompleted }
            runBlocking { job.await() }
        } finally {
            job.cancel()
            (graph.scope.get() as CoroutineScope).cancel()
        }
    }
}
