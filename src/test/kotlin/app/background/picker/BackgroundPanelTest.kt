/*
 * Drives the editor's background panel, with UnsplashApi pointed at the backend stub. One test
 * pages a search and picks the second photo through the editor. It checks the cached file byte for
 * byte against the photo as served, then confirms a colour and checks that both background changes
 * were tracked in order. The other test asks the editor for the photo feed and collects its paging
 * data into a presenter until six photos show. Loading runs on IO coroutines while awaitMainLooper
 * advances the main looper until a condition holds.
 */
package app.background.picker

import app.testing.editorViewModel

import app.testing.appGraph
import app.frames.ImageDownloader
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.SavedStateHandle
import androidx.paging.PagingSource
import androidx.test.core.app.ApplicationProvider
import app.analytics.events2.Analytics
import app.analytics.events2.AnalyticsEvent
import app.analytics.events2.BackgroundChanged
import app.api.CriteriaPagingSource
import app.api.ItemLoader
import app.backend.BackendStub
import app.datatypes.MediaScene
import app.editor.EventDispatchLambda
import app.editor5.EditorViewModel2
import app.editor5.EffectDispatcher
import app.editor5.Init
import app.media11.ResourceHolder
import app.media13.Background
import app.media13.BackgroundColor
import app.media13.RemoteFile
import app.network.http.HttpClientProvider
import app.templates.TemplateRepository
import app.templates.UserTemplatesStore
import app.ui4.ConfirmColor
import app.unsplash.model.UnsplashPhoto
import app.unsplash.resources.UnsplashApi
import com.google.android.gms.internal.measurement.O1_2
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.editor.awaitCallbackContinuation
import app.editor.stringCallbackContinuation
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import app.testing.awaitMainLooper
import app.testing.clearFileProviderCache
import java.io.File
import java.net.URL
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The background panel's Unsplash photos, its Unsplash pick and colour pick become the open story's background. */
@RunWith(RobolectricTestRunner::class)
class BackgroundPanelTest {
    @get:Rule
    val backend = BackendStub()

    /**
     * Filled by the view model's analytics; only the first test reads it, filtered to
     * BackgroundChanged.
     */
    private val tracked = mutableListOf<AnalyticsEvent>()
    /**
     * JUnit makes a new instance per test, so each test gets its own view model and event list.
     */
    private val viewModel = editorViewModel(SavedStateHandle(), object : Analytics {
        override fun track(event: AnalyticsEvent) { tracked += event }
    }, TemplateRepository(ApplicationProvider.getApplicationContext(), Dispatchers.Unconfined),
        ResourceHolder(UserTemplatesStore(ApplicationProvider.getApplicationContext<android.content.Context>())))

    // The pick's cached file gets a content URI: FileProvider's folders are the process's.
    @Before
    fun forgetFileProviderFolders() = clearFileProviderCache()

    @After
    fun clear() {
        // Removes the Unsplash address so it does not carry into other tests.
        System.clearProperty(UnsplashApi.PROPERTY)
        clearFileProviderCache()
    }

    /**
     * Runs every task queued on the main looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aPickedUnsplashPhotoThenAConfirmedColourBecomeTheBackground() {
        System.setProperty(UnsplashApi.PROPERTY, backend.url)
        val api = UnsplashApi(HttpClientProvider { config -> HttpClient(OkHttp, config) })
        // Init with the default scene, then idle(), must come before repository is read, since it
        // is non-null-asserted.
        val send = EffectDispatcher(viewModel, 0)
        send(Init(MediaScene.createDefault()))
        idle()
        val story = viewModel.repository!!
        // The panel loads its pick through the editor (LoadImage), which fetches it into the image cache.
        val unsplash = BackgroundUnsplashState({ emptyFlow() }, { id, link, url -> send.stringCallbackContinuation(id, link.orEmpty(), url) as Uri? }) { _, _, _ -> }
        val panel = BackgroundSelectionState(BackgroundColor(Color.White), O1_2(), unsplash, EventDispatchLambda(send, story, 2))
        // Reads the scene's only layer's background; single() throws if the scene holds more or
        // fewer layers.
        fun background() = (story.scene.value.layers.single().mediaItem.type as Background).content

        // First page of ten results for "beach", second photo; the cast throws if the source
        // returns an error page.
        val photo = runBlocking {
            (CriteriaPagingSource(api, "beach").load(PagingSource.LoadParams.Refresh(null, 10, false))
                as PagingSource.LoadResult.Page<Int, UnsplashPhoto>).data[1]
        }
        // Runs on IO so the main looper stays free for awaitMainLooper to drive.
        val picking = CoroutineScope(Dispatchers.IO).launch { panel.backgroundUnsplashState.loadImageForItem(photo) }
        // Both conditions must hold: the pick has finished and the background has become a
        // RemoteFile.
        awaitMainLooper(500) { picking.isCompleted && background() is RemoteFile }
        val picked = background() as RemoteFile
        // The background keeps the photo's regular-size URL.
        assertEquals(photo.urls.regular, picked.url)
        // The cached file holds the photo as its download address serves it.
        val served = URL(runBlocking { ItemLoader(api).loadItem(photo.id) }).readBytes()
        // Its content URI names the file under the app's files ("files" in file_paths.xml).
        val files = ApplicationProvider.getApplicationContext<android.content.Context>().filesDir
        // Drops the /files/ prefix from the URI path, so a path /files/x.jpg is read from
        // filesDir/x.jpg.
        val cached = File(files, Uri.parse(picked.uri).path!!.removePrefix("/files/")).readBytes()
        assertArrayEquals(served, cached)

        // Color.Black.value is a packed ULong; toLong hands ConfirmColor its bits as a Long.
        BackgroundEventHandler(panel, 0)(ConfirmColor(Color.Black.value.toLong()))
        idle()
        assertEquals(BackgroundColor(Color.Black), background())
        // The order is checked: the Unsplash pick first, then the colour.
        assertEquals(listOf(BackgroundChanged("Unsplash"), BackgroundChanged("Color")), tracked.filterIsInstance<BackgroundChanged>())
    }

    @Test
    @Suppress("UNCHECKED_CAST")
    fun theUnsplashTabPagesThroughThePhotoFeed() {
        System.setProperty(UnsplashApi.PROPERTY, backend.url)
        val send = EffectDispatcher(viewModel, 0)
        // The tab asks the editor for the photos (LoadUnsplashPhotos), then shows their pages.
        val unsplash = BackgroundUnsplashState({ send.awaitCallbackContinuation() as Flow<UnsplashPhoto> }, { _, _, _ -> null }) { _, _, _ -> }
        val loading = CoroutineScope(Dispatchers.IO).launch { unsplash.loadPhotos() }
        awaitMainLooper(500) { loading.isCompleted }
        // A presenter with no UI; it only holds the loaded items so that size and snapshot can be
        // read.
        val shown = object : PagingDataPresenter<UnsplashPhoto>(Dispatchers.Unconfined) {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<UnsplashPhoto>) = Unit
        }
        val showing = CoroutineScope(Dispatchers.IO).launch {
            (unsplash.photosFlow.value as Flow<PagingData<UnsplashPhoto>>).collectLatest { shown.collectFrom(it) }
        }
        try {
            // The wait ends once all six photos of the feed have been presented.
            awaitMainLooper(500) { shown.size == 6 }
            assertEquals(listOf("ph-1", "ph-2", "ph-3", "ph-4", "ph-5", "ph-6"), shown.snapshot().items.map { it.id })
        } finally {
            // The collection never ends on its own, so it is cancelled even when the wait or
            // assertion fails.
            showing.cancel()
        }
    }
}
