/*
 * Tests that saving from the editor ends with navigation back to the main route and the template
 * stored. A navigator is started on the main route and moved to the editor route. An
 * ActionCollector is started on the editor's actions. A SaveAndClose effect is then sent. The test
 * polls the main looper until the route changes or five seconds pass, then checks that the store
 * holds exactly the saved template. After each test, the store is emptied so the saved template
 * does not carry into other tests.
 */
package app.editor4

import app.testing.editorViewModel

import app.testing.appGraph
import app.testing.screensNavigator
import app.frames.ImageDownloader
import app.api.ItemLoader
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.analytics.events2.Analytics
import app.analytics.events2.AnalyticsEvent
import app.categories.Template
import app.categories.UserCategories
import app.editor5.EditorViewModel2
import app.editor5.EffectDispatcher
import app.editor5.SaveAndClose
import app.media11.ResourceHolder
import app.navigation.EditorContext
import app.navigation.EditorRoute
import app.navigation.MainRoute
import app.templates.TemplateRepository
import app.templates.UserTemplatesStore
import com.landetia.android.app.AppCore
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

/** A story saved from the editor closes the editor: the screen's router takes the close off the editor's flow and goes back. */
@RunWith(RobolectricTestRunner::class)
class EditorSaveCloseTest {
    /**
     * The cast fails unless Robolectric's application is an AppCore.
     */
    private val app = ApplicationProvider.getApplicationContext<AppCore>()
    private val saved = ResourceHolder(UserTemplatesStore(app))

    /**
     * The stored list is replaced with an empty one.
     */
    @After
    fun clear() = runBlocking { saved.collectValue { persistentListOf() } }

    @Test
    fun savingClosesTheEditorBackToTheScreenItWasOpenedFrom() {
        val navigator = screensNavigator(app, MainRoute.route, EditorRoute.ROUTE_PATTERN)
        navigator.navigate(EditorRoute.buildRoute(null, EditorContext.Main).route)
        val editor = editorViewModel(SavedStateHandle(), object : Analytics {
            override fun track(event: AnalyticsEvent) = Unit
        }, TemplateRepository(app, Dispatchers.Unconfined), saved)
        // On Dispatchers.Unconfined, collectActions starts on this thread and runs until it first
        // suspends. So the collector is listening before the save is sent.
        CoroutineScope(Dispatchers.Unconfined).launch {
            ActionCollector(editor, navigator, navigator.currentBackStackEntry!!).collectActions()
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(EditorRoute.ROUTE_PATTERN, navigator.currentDestination?.route)

        val opened = editor.repository!!.scene.value
        EffectDispatcher(editor, 0)(SaveAndClose(Template(opened.id, UserCategories.userTemplateCategory.id, "Trip", opened, templateVersion = 1)))
        // Saving may finish off the main looper. The loop alternates idling with 10 ms sleeps and
        // stops early once the main route is current, or after five seconds.
        val until = System.currentTimeMillis() + 5000
        while (navigator.currentDestination?.route != MainRoute.route && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(MainRoute.route, navigator.currentDestination?.route)
        // The store must hold exactly one template: the one carrying the opened scene's id.
        assertEquals(listOf(opened.id), runBlocking { saved.fetchAll() }.map { it.id })
    }
}
