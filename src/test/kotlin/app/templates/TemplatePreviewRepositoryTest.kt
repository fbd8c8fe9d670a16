package app.templates

import androidx.test.core.app.ApplicationProvider
import app.data.ExportInfo
import app.datatypes.Resolution
import app.media11.ResourceHolder
import app.testing.appGraph
import app.testing.runBounded
import com.google.protobuf.timestamp
import com.landetia.android.app.AppCore
import com.landetia.android.app.templates.proto.LoadStatus
import com.landetia.android.app.templates.proto.TemplateLoadInfo
import export.ExportConfig
import export.ExportDescription
import export.ImageDescription
import export.ImageFormat
import core.initComposeRecomposeScope
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeout
import kotlinx.datetime.Instant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.UUID
import kotlin.time.Duration.Companion.seconds

/**
 * The graph's template preview repository (binding 33): a preview exported at the template's
 * last change is given back as stored; one older than the change is exported again, as one WEBP
 * frame of the template's size at its snapshot time, into the preview folder (PreviewExporter,
 * StepFunction mode 6, the export manager), and stays LOADING while that export has not ended.
 */
@RunWith(RobolectricTestRunner::class)
class TemplatePreviewRepositoryTest {
    private val app = ApplicationProvider.getApplicationContext<AppCore>()
    private val store = ResourceHolder(app)
    private val id = UUID.randomUUID()

    // The load infos are the app's one store: leave it without this test's entry.
    @After
    fun clear() = runBounded { store.saveList(store.firstTemplateList().filter { it.id != id.toString() }) }

    @Test
    fun aPreviewOlderThanItsTemplateIsExportedAgain() = runBounded {
        val repository = appGraph().cachedRepository.get() as TemplatePreviewRepository
        val previews = File(app.cacheDir, "template_previews").apply { mkdirs() }
        val stored = File(previews, "$id.webp").apply { writeText("preview") }
        store.saveTemplateInfo(TemplateLoadInfo.newBuilder().also {
            it.assignId(id.toString())
            it.assignStatus(LoadStatus.LOADED)
            it.assignFileUri(stored.path)
            it.assignSceneTimestamp(timestamp { seconds = 200 })
        }.build())
        val asked = mutableListOf<ExportConfig>()
        val template = ExportInfo(id, false, 3.seconds, 1.seconds, Resolution(320, 568), Instant.fromEpochSeconds(200), { _, _, config ->
            asked += config
            throw IllegalStateException("no scene to render")
        })

        assertEquals(stored.path, repository.getPreviewUri(template, false)?.value)
        assertTrue(asked.isEmpty())

        val failure = runCatching { repository.getPreviewUri(template.copy(updated = Instant.fromEpochSeconds(300)), false) }
        assertEquals("no scene to render", failure.exceptionOrNull()?.message)
        assertEquals(listOf(ImageDescription(320, 568, ImageFormat.WEBP, 100, 1.seconds, stored)), asked)
        assertEquals(LoadStatus.LOADING, store.firstTemplateList().single { it.id == id.toString() }.status)
    }

    // A preview whose render fails is marked not loaded, so asking for it again gets an answer instead of waiting.
    @Test
    fun aPreviewWhoseRenderFailsIsNotLeftLoading() = runBounded {
        val repository = appGraph().cachedRepository.get() as TemplatePreviewRepository
        store.saveTemplateInfo(TemplateLoadInfo.newBuilder().also {
            it.assignId(id.toString())
            it.assignStatus(LoadStatus.NOT_LOADED)
        }.build())
        // Without an EGL display under Robolectric the export's render fails (PhotoExportTest).
        val template = ExportInfo(id, false, 3.seconds, 1.seconds, Resolution(320, 568), Instant.fromEpochSeconds(200), { _, _, _ ->
            ExportDescription(initComposeRecomposeScope(), CompletableDeferred<() -> Unit>().apply { complete {} }, Resolution(320, 568), emptyList(), null)
        })

        assertNull(repository.getPreviewUri(template, false))
        assertEquals(LoadStatus.NOT_LOADED, store.firstTemplateList().single { it.id == id.toString() }.status)
        assertNull(withTimeout(5.seconds) { repository.getPreviewUri(template, false) })
    }
}
