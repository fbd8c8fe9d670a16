/*
 * Checks that a story saved with the editor's SaveAndClose command is stored among the user's
 * templates and opens again unchanged. From construction, the view model's saveRequestFlow is
 * collected into closes, and saveAndClose pumps the main looper until a new entry appears there.
 * Each stored story is then read through a second UserTemplateRepository with its own holder and
 * store, and at the end through a second editor built with a templateId and context in its saved
 * state. After each test the shared store is emptied.
 */
package app.editor5

import app.testing.editorViewModel

import app.testing.appGraph
import app.frames.ImageDownloader
import app.api.ItemLoader
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.analytics.events2.Analytics
import app.analytics.events2.AnalyticsEvent
import app.categories.Template
import app.categories.UserCategories
import app.datatypes.Layer
import app.datatypes.LayerLevel
import app.datatypes.MediaItem
import app.datatypes.Size
import app.media11.ResourceHolder
import app.media13.Photo
import app.template.layout.TemplateTextLayouter
import app.templates.TemplateRepository
import app.templates.UserTemplateRepository
import app.templates.UserTemplatesStore
import com.landetia.android.app.AppCore
import java.util.UUID
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A story edited, saved and closed from the editor, then reopened through the user's templates and in the editor. */
@RunWith(RobolectricTestRunner::class)
class EditorSaveTest {
    private val app = ApplicationProvider.getApplicationContext<AppCore>()
    /**
     * The first editor writes to this holder and the reopened editor at the end reads from it, so
     * the second one finds what the first saved; clear() empties it after each test.
     */
    private val saved = ResourceHolder(UserTemplatesStore(app))
    private val viewModel = editorViewModel(SavedStateHandle(), object : Analytics {
        override fun track(event: AnalyticsEvent) = Unit
    }, TemplateRepository(app, Dispatchers.Unconfined), saved)
    /**
     * Every SceneAction that saveRequestFlow emits, in order. saveAndClose finds its own entry by
     * the list's size before the command runs.
     */
    private val closes = mutableListOf<SceneAction>()

    init {
        // Unconfined starts the collector in the calling thread at once, and init runs it before
        // any test step, so no emission is missed.
        CoroutineScope(Dispatchers.Unconfined).launch { viewModel.saveRequestFlow.collect { closes += it } }
    }

    /**
     * Replaces the stored list with an empty persistent list, so a later test's fetchCategories
     * sees no stories left from this one.
     */
    @After
    fun clear() = runBlocking { saved.collectValue { persistentListOf() } }

    // Runs the command and waits for the close it ends with.
    private fun saveAndClose(template: Template) {
        // With two earlier closes, before is 2 and the check reads closes[2], so a close from the
        // earlier save is never taken for this one.
        val before = closes.size
        EffectDispatcher(viewModel, 0)(SaveAndClose(template))
        // The save may finish off the main thread, so the loop idles the looper and sleeps 10 ms
        // per pass for at most 5 seconds. If time runs out, the check below fails instead of
        // hanging.
        val until = System.currentTimeMillis() + 5000
        while (closes.size == before && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // getOrNull turns a missing close into a mismatch against null rather than an index
        // exception.
        assertEquals(CloseEvent(true), closes.getOrNull(before))
    }

    /**
     * Each call draws a new random UUID, so photo(1) and photo(2) are always distinct layers.
     */
    private fun photo(n: Int) =
        Layer(UUID.randomUUID(), MediaItem(size = Size(300f, 200f), type = Photo("content://photo/$n")), LayerLevel(1u))

    @Test
    fun savedStoryReopensWithItsEdits() {
        // The opening scene must be loaded before repository!! is read, or the !! throws.
        shadowOf(Looper.getMainLooper()).idle()
        val opened = viewModel.repository!!.scene.value
        // The story keeps the opened scene's id as its template id. That id lets the second save
        // replace it and the reopened editor find it by templateId.
        val story = Template(opened.id, UserCategories.userTemplateCategory.id, "Trip",
            opened.copy(layers = opened.layers.add(photo(1))), templateVersion = 1)
        // A separate holder and store on the same context, so the checks read through the store
        // and not through the editor's holder.
        val reopen = UserTemplateRepository(ResourceHolder(UserTemplatesStore(app)), TemplateTextLayouter(app))

        saveAndClose(story)
        // fetchCategory gives a pair or null, and its second part must equal the whole story.
        assertEquals(story, runBlocking { reopen.fetchCategory(story.id) }?.second)

        // Saved again after another edit: the stored story is replaced, not added.
        val again = story.copy(scene = story.scene.copy(layers = story.scene.layers.add(photo(2))))
        saveAndClose(again)
        // A single category holding only again shows that the first stored story was replaced.
        assertEquals(listOf(UserCategories.userTemplateCategory to listOf(again)), runBlocking { reopen.fetchCategories() })

        // Opened again from my projects, the editor shows the saved story.
        val reopened = editorViewModel(SavedStateHandle(mapOf("templateId" to story.id.toString(), "context" to "my_projects")),
            object : Analytics {
                override fun track(event: AnalyticsEvent) = Unit
            }, TemplateRepository(app, Dispatchers.Unconfined), saved)
        // The new view model loads its story asynchronously, so this polls for up to 5 s until
        // repository is set, then compares its scene with again's.
        val until = System.currentTimeMillis() + 5000
        while (reopened.repository == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(again.scene, reopened.repository!!.scene.value)
    }
}
