/*
 * Sets up four cached images, one named by a saved reel's frame, two by a saved story's photo and
 * overlay layers and one by nothing, then runs the app's start and checks that only the unnamed
 * one is removed, both its file and its cache entry. The stores written here are process-wide, so
 * the saved reel is kept in a field and the @After stops the start, deletes that reel, empties the
 * user templates and clears FileProvider's folders.
 */
package app.analytics.appsflyer

import androidx.test.core.app.ApplicationProvider
import app.backend.BackendStub
import app.backend.registerDevice
import app.categories.Template
import app.datatypes.Layer
import app.datatypes.LayerLevel
import app.datatypes.MediaItem
import app.datatypes.MediaScene
import app.datatypes.Resolution
import app.datatypes.Uri2
import app.files.image.ByUrl
import app.files.image.ImageExtension
import app.imagecache.ImageCacheFiles
import app.itemsource.Holder
import app.media11.ResourceHolder
import app.media13.ApplyAllMode
import app.media13.Image
import app.media13.Overlay
import app.media13.OverlayMode
import app.media13.Photo
import app.reel.model.Reel
import app.reel.model.ReelAudioInfo
import app.reel.model.ReelAudioTrack
import app.reel.model.ReelFrame
import app.reel.model.ReelSceneConfig
import app.reels6.StorageRouter
import app.templates.UserTemplatesStore
import app.testing.appGraph
import app.testing.awaitMainLooper
import app.testing.clearFileProviderCache
import app.testing.runStartUpProvider
import app.testing.startFirebase
import app.testing.stopStartUp
import com.landetia.android.app.AppCore
import java.util.UUID
import kotlin.time.Duration.Companion.seconds
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ImageCacheClearJobTest {
    @get:Rule
    val backend = BackendStub()

    /**
     * Set only after saveReel reports success, so cleanup deletes a reel only when one was stored.
     */
    private var saved: Reel? = null

    /** The saved reel leaves the process-wide reels store; FileProvider's folders are forgotten (GalleryPickerTest). */
    @After
    fun clear() {
        // The start is stopped first, before the stores it reads are emptied.
        stopStartUp()
        saved?.let { runBlocking { (appGraph().reelRepository.get() as StorageRouter).deleteReel(it, Holder.Persistent) } }
        runBlocking { ResourceHolder(UserTemplatesStore(ApplicationProvider.getApplicationContext<AppCore>())).collectValue { persistentListOf() } }
        clearFileProviderCache()
    }

    // The app's start runs the "ImageCacheClear" task: a cached image whose uri no template's layer
    // and no saved reel's frame names is dropped from the cache, its file deleted; one that a saved
    // reel's frame names stays, and so do those that a saved story's photo and overlay layers name.
    @Test
    fun theStartDropsTheCachedImagesNothingUses() {
        val app = ApplicationProvider.getApplicationContext<AppCore>()
        // Cleared at the outset too, so the test begins without FileProvider folders left by
        // another test.
        clearFileProviderCache()
        startFirebase(app)
        runBlocking { registerDevice(app, CoroutineScope(Dispatchers.IO)) }
        val cache = appGraph().imageCacheFiles.get() as ImageCacheFiles
        // Each entry is keyed by a different URL; its uri is what the layers and the frame below
        // refer to.
        val used = runBlocking { cache.createCacheEntry(ImageExtension.PNG, ByUrl("https://images.example/used")) }
        val unused = runBlocking { cache.createCacheEntry(ImageExtension.PNG, ByUrl("https://images.example/unused")) }
        val inStory = runBlocking { cache.createCacheEntry(ImageExtension.PNG, ByUrl("https://images.example/story")) }
        val inOverlay = runBlocking { cache.createCacheEntry(ImageExtension.PNG, ByUrl("https://images.example/overlay")) }
        val photo = Layer(UUID.randomUUID(), MediaItem(type = Photo(inStory.uri)), LayerLevel(1u))
        val overlay = Layer(UUID.randomUUID(), MediaItem(type = Overlay(OverlayMode.Normal, Image(inOverlay.uri), 1f, ApplyAllMode, null)), LayerLevel(2u))
        // The default scene with the photo and overlay layers appended, wrapped as a template
        // named Trip.
        val story = MediaScene.createDefault().let { Template(UUID.randomUUID(), UUID.randomUUID(), "Trip", it.copy(layers = it.layers.add(photo).add(overlay)), templateVersion = 1) }
        // collectValue's result replaces the stored template list, here with this one story;
        // cleanup passes an empty list the same way.
        runBlocking { ResourceHolder(UserTemplatesStore(app)).collectValue { persistentListOf(story) } }
        // Only its single frame names a cached image, the used one; the audio uris point at no
        // cache entry.
        val reel = Reel(
            id = UUID.randomUUID(),
            baseTemplateId = UUID.randomUUID(),
            sceneConfig = ReelSceneConfig(Resolution(1080, 1920), 30),
            frames = persistentListOf(ReelFrame(UUID.randomUUID(), 2.seconds, Uri2(used.uri))),
            audioInfo = ReelAudioInfo("Song", Uri2("https://media.example/song.mp3")),
            audioTrack = ReelAudioTrack(Uri2("https://media.example/song.mp3")),
            updatedAt = Instant.fromEpochMilliseconds(1_700_000_000_000),
        )
        // saveReel returns whether it stored the reel, so a failed save stops the test before the
        // start runs.
        assertTrue(runBlocking { (appGraph().reelRepository.get() as StorageRouter).saveReel(reel, Holder.Persistent) })
        saved = reel
        // The start runs only once every reference is stored, so the clearing task can find them
        // all.
        runStartUpProvider()
        // The entries are looked at in the order they were cached: once the second is gone, the
        // first has been kept.
        awaitMainLooper(2000) { !unused.file.exists() }
        assertTrue(used.file.exists() && inStory.file.exists() && inOverlay.file.exists())
        // The listing is narrowed to this test's four ids, since other entries may also be cached;
        // the three kept must remain in creation order with unused gone.
        assertEquals(listOf(used.id, inStory.id, inOverlay.id), runBlocking { cache.fetchAllValuesCoroutine() }.map { it.id }.filter { it in listOf(used.id, unused.id, inStory.id, inOverlay.id) })
    }
}
