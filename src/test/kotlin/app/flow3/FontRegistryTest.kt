package app.flow3

import androidx.test.core.app.ApplicationProvider
import app.backend.BackendStub
import app.backend.registerDevice
import app.datatypes.AssetPath
import app.datatypes.FontParameters
import app.files.DataStoreRepository
import app.testing.appGraph
import app.testing.awaitMainLooper
import app.testing.runStartUpProvider
import app.testing.startFirebase
import app.testing.stopStartUp
import com.landetia.android.app.AppCore
import com.landetia.android.app.text.processing.processor.TextProcessorBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import obsalin.AssetMetadata
import obsalin.ObsaLinFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.After
import org.robolectric.RobolectricTestRunner

/**
 * At the app's start the graph's font registry (made for the start's fonts task) loads the fonts
 * folder's stored files through the text processor, keyed by their asset path, and makes the
 * sans-serif default its default font; a font stored later is loaded alone.
 */
@RunWith(RobolectricTestRunner::class)
class FontRegistryTest {
    @get:Rule
    val backend = BackendStub()

    // The app's start leaves nothing running for the next test.
    @After
    fun stop() = stopStartUp()

    @Test
    fun theStartRegistersTheStoredFontsByTheirParameters() {
        val app = ApplicationProvider.getApplicationContext<AppCore>()
        val graph = appGraph()
        val storage = graph.fileRepository.get() as DataStoreRepository
        // A font as the remote assets' sync leaves it: the file in the storage and its entry.
        fun store(path: String) = runBlocking {
            val file = storage.directory.resolve(path).apply { parentFile.mkdirs(); writeBytes(ByteArray(64) { 1 }) }
            storage.dataStore.replaceValue(ObsaLinFile(path, AssetMetadata("font/ttf", 64, Instant.fromEpochSeconds(0), "e"), file.toURI().toString()))
        }
        store("fonts/sans_serif/oswald_medium.ttf")
        store("fonts/sans_serif/sf_pro_display_black.ttf")
        startFirebase(app)
        runBlocking { registerDevice(app, CoroutineScope(Dispatchers.IO)) }
        runStartUpProvider()

        // The graph's text processor alone makes no registry: its default font comes from the one the start made.
        val processor = graph.entityProcessor.get() as TextProcessorBinding
        awaitMainLooper(500) { processor.defaultFontId != null }
        val registry = graph.appComponents().registry
        awaitMainLooper(100) { registry.fontsByKey.size == 2 }
        val oswald = FontParameters("sans_serif", "oswald_medium.ttf")
        val fontId = registry.findFontFile(oswald)!!.id
        assertEquals("oswald_medium", registry.fontsByKey.values.single { it.id == fontId }.name)
        assertEquals(registry.findFontFile(FontParameters("sans_serif", "sf_pro_display_black.ttf"))!!.id, processor.defaultFontId)
        assertNull(registry.findFontFile(FontParameters("serif", "oswald_medium.ttf")))

        // A font stored later is loaded alone: the registered ones are not loaded again and keep their ids.
        store("fonts/serif/lora_regular.ttf")
        awaitMainLooper(500) { registry.fontsByKey.size == 3 }
        assertEquals(fontId, registry.findFontFile(oswald)!!.id)
        assertEquals("lora_regular", registry.fontsByKey.getValue(AssetPath("fonts/serif/lora_regular.ttf")).name)
    }
}
