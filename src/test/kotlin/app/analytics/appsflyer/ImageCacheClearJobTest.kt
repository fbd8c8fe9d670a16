package app.analytics.appsflyer

import androidx.test.core.app.ApplicationProvider
import app.backend.BackendStub
import app.backend.registerDevice
import app.files.image.ByUrl
import app.files.image.ImageExtension
import app.imagecache.ImageCacheFiles
import app.testing.appGraph
import app.testing.clearFileProviderCache
import app.testing.awaitMainLooper
import app.testing.runStartUpProvider
import app.testing.startFirebase
import com.landetia.android.app.AppCore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ImageCacheClearJobTest {
    @get:Rule
    val backend = BackendStub()

    /** FileProvider's folders of an earlier test's data folder forgotten (GalleryPickerTest). */
    @After
    fun forgetFolders() = clearFileProviderCache()

    // The app's start runs the "ImageCacheClear" task: a cached image whose uri no template's layer
    // and no saved reel's frame names is dropped from the cache, its file deleted.
    @Test
    fun theStartDropsACachedImageNothingUses() {
        val app = ApplicationProvider.getApplicationContext<AppCore>()
        clearFileProviderCache()
        startFirebase(app)
        runBlocking { registerDevice(app, CoroutineScope(Dispatchers.IO)) }
        val cache = appGraph().imageCacheFiles.get() as ImageCacheFiles
        val entry = runBlocking { cache.createCacheEntry(ImageExtension.PNG, ByUrl("https://images.example/unused")) }
        runStartUpProvider()
        awaitMainLooper(2000) { !entry.file.exists() }
        assertTrue(runBlocking { cache.fetchAllValuesCoroutine() }.none { it.id == entry.id })
    }
}
