/*
 * Checks that the app's start-up removes cached cutouts no saved story uses. The test caches two
 * cutouts, saves one story whose photo layer names only the first, then starts Firebase, registers
 * the device and runs start-up. It waits until the second cutout's cached URI is gone and then
 * checks that the first is still cached. The @After step stops start-up, empties the saved stories
 * and the cache, so these files, which the whole app shares, start empty for the next test.
 */
package app.sync4

import androidx.test.core.app.ApplicationProvider
import app.backend.BackendStub
import app.backend.registerDevice
import app.categories.Template
import app.cutout.cache.CutoutCacheRepository
import app.datatypes.Layer
import app.datatypes.LayerLevel
import app.datatypes.MediaItem
import app.datatypes.MediaScene
import app.media11.ResourceHolder
import app.media13.Photo
import app.templates.UserTemplatesStore
import app.testing.appGraph
import app.testing.awaitMainLooper
import app.testing.runStartUpProvider
import app.testing.startFirebase
import app.testing.stopStartUp
import com.landetia.android.app.AppCore
import image.ProcessingConfig
import image.WebP
import java.util.UUID
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CutoutCacheTaskTest {
    @get:Rule
    val backend = BackendStub()

    private val app = ApplicationProvider.getApplicationContext<AppCore>()
    /**
     * Both entries and lookups use this same config, since a cached URI is looked up by source and
     * config together.
     */
    private val config = ProcessingConfig(WebP.WEBP, crop = false)

    // The saved stories and the cutout cache are the app's files; leave them as they were for the next test.
    @After
    fun clear() = runBlocking {
        stopStartUp()
        // An empty list is written as the saved stories.
        ResourceHolder(UserTemplatesStore(app)).collectValue { persistentListOf() }
        (appGraph().cutoutCache.get() as CutoutCacheRepository).removeStaleEntries(emptySet())
    }

    // The app's start runs the "CutoutCache" task: a cached cutout whose photo no saved story's layer names is
    // dropped, and one whose photo a story's layer names stays.
    @Test
    fun theStartDropsTheCutoutsNoStoryUses() {
        val cache = appGraph().cutoutCache.get() as CutoutCacheRepository
        // The entry's value is the cached file that the photo layer below points to.
        val cutout = runBlocking { cache.createEntry("content://photos/kept", config) }
        runBlocking { cache.createEntry("content://photos/dropped", config) }
        val photo = Layer(UUID.randomUUID(), MediaItem(type = Photo("content://photos/kept", cutout.value, isRemovedBackground = true)), LayerLevel(1u))
        // The default scene with the photo layer added becomes the one saved story, with template
        // version 1.
        val story = MediaScene.createDefault().let { Template(UUID.randomUUID(), UUID.randomUUID(), "Trip", it.copy(layers = it.layers.add(photo)), templateVersion = 1) }
        runBlocking { ResourceHolder(UserTemplatesStore(app)).collectValue { persistentListOf(story) } }
        startFirebase(app)
        runBlocking { registerDevice(app, CoroutineScope(Dispatchers.IO)) }
        runStartUpProvider()
        // Start-up runs the cleanup in the background, so the test polls until the unused entry is
        // gone.
        awaitMainLooper(2000) { runBlocking { cache.getCachedUri("content://photos/dropped", config) } == null }
        assertNotNull(runBlocking { cache.getCachedUri("content://photos/kept", config) })
    }
}
