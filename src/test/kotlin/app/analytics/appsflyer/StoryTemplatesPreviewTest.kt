/*
 * Stores two default stories and a reel as the user's projects, with a LOADED preview entry and
 * file for one story only, then runs the app's start and waits for preview entries to appear for
 * the other two. The entry already made must keep its LOADED status and file path. The app and a
 * holder over its user templates are fields shared by the test and its @After, which stops the
 * start and empties the templates and the persistent reel storage.
 */
package app.analytics.appsflyer

import androidx.test.core.app.ApplicationProvider
import app.backend.BackendStub
import app.backend.registerDevice
import app.categories.Template
import app.datatypes.MediaScene
import app.itemsource.Holder
import app.media11.ResourceHolder
import app.reels6.StorageRouter
import app.templates.UserTemplatesStore
import app.testing.aReel
import app.testing.appGraph
import app.testing.awaitMainLooper
import app.testing.runStartUpProvider
import app.testing.startFirebase
import app.testing.stopStartUp
import com.google.protobuf.timestamp
import com.landetia.android.app.AppCore
import com.landetia.android.app.templates.proto.LoadStatus
import com.landetia.android.app.templates.proto.TemplateLoadInfo
import java.io.File
import java.util.UUID
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StoryTemplatesPreviewTest {
    @get:Rule
    val backend = BackendStub()

    private val app = ApplicationProvider.getApplicationContext<AppCore>()
    private val saved = ResourceHolder(UserTemplatesStore(app))

    // The user's projects are the app's files; leave them as they were for the next test.
    @After
    fun clear() = runBlocking {
        stopStartUp()
        saved.collectValue { persistentListOf() }
        (appGraph().reelRepository.get() as StorageRouter).clearStorages(setOf(Holder.Persistent))
    }

    // The app's start runs the "StoryTemplatesPreview" task: every saved story and reels project with no exported
    // preview has its preview export started (its entry saved first), and one whose preview is stored is left alone,
    // even when the story changed after it.
    @Test
    fun theStartExportsThePreviewsNotYetMade() {
        // Each call makes a fresh template with new ids over the default scene, so the two stories
        // differ only in their ids.
        fun story() = MediaScene.createDefault().let { Template(UUID.randomUUID(), UUID.randomUUID(), "Trip", it, templateVersion = 1) }
        val (made, notMade) = story() to story()
        val reel = aReel()
        // A ResourceHolder over the app context holds the preview entries, written with
        // saveTemplateInfo and read with firstTemplateList.
        val previews = ResourceHolder(app)
        // A real file at the path the made entry names, under the cache's template_previews folder
        // and named by the story's id.
        val file = File(app.cacheDir, "template_previews/${made.id}.webp").apply { parentFile!!.mkdirs(); writeText("preview") }
        startFirebase(app)
        runBlocking {
            registerDevice(app, CoroutineScope(Dispatchers.IO))
            saved.collectValue { persistentListOf(made, notMade) }
            (appGraph().reelRepository.get() as StorageRouter).saveReel(reel, Holder.Persistent)
            previews.saveTemplateInfo(TemplateLoadInfo.newBuilder().also {
                it.assignId(made.id.toString())
                it.assignStatus(LoadStatus.LOADED)
                it.assignFileUri(file.path)
                it.assignSceneTimestamp(timestamp { seconds = 100 })
            }.build())
        }
        // The start runs only after both stories, the reel and the made entry are stored.
        runStartUpProvider()
        fun entry(id: UUID) = runBlocking { previews.firstTemplateList() }.firstOrNull { it.id == id.toString() }
        // Both the reel and the story without a preview must have entries before the made one is
        // read.
        awaitMainLooper(2000) { entry(reel.id) != null && entry(notMade.id) != null }
        // Status and path are compared as a pair, so a change to either fails the test.
        assertEquals(LoadStatus.LOADED to file.path, entry(made.id)!!.let { it.status to it.fileUri })
    }
}
