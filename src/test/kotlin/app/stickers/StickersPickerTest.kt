package app.stickers

import app.testing.clearFileProviderCache
import app.testing.awaitMainLooper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.backend.BackendStub
import app.backend.UserInfoClient
import app.coroutine5.StickerCatalog
import app.egl.PluginHost
import app.export6.FileUriResolver
import app.files.image.BySourceUrl
import app.frames.ImageDownloader
import app.imagecache.FindCacheEntryCoroutine
import app.imagecache.ImageCacheConfigStore
import app.imagecache.ImageCacheFiles
import app.network.http.HttpClientProvider
import com.landetia.android.app.AppCore
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.StickersRepository
import stickers2.AnimatedSticker
import stickers2.StickerCategoryInfo

/** The sticker picker: stickers listed from the backend stand-in; a picked one is fetched into the image cache. */
@RunWith(RobolectricTestRunner::class)
class StickersPickerTest {
    @get:Rule
    val backend = BackendStub()

    private val app = ApplicationProvider.getApplicationContext<AppCore>()
    private val http = HttpClientProvider { config -> HttpClient(OkHttp, config) }
    private val cache = ImageCacheFiles(
        File(app.filesDir, "unsplash_cache").apply { mkdirs() },
        FileUriResolver(app, "com.landetia.android.app.provider"),
        Dispatchers.IO,
        // A store of this test's own: the app's one (imageCacheDataStore) lives on across tests.
        ImageCacheConfigStore(PreferenceDataStoreFactory.create { File(app.filesDir, "stickers_test.preferences_pb") }, Json),
    )
    private val viewModel = StickersPickerViewModel(
        PluginHost(ImageDownloader(cache, http)),
        StickerCatalog(StickersRepository(UserInfoClient(http))),
    )
    private val signals = mutableListOf<Any?>()

    /**
     * FileProvider keeps each authority's folders for the life of the JVM, while Robolectric gives
     * every test its own data folder: the cache is cleared around this test's content URIs.
     */
    @Before
    @After
    fun forgetFileProviderFolders() = clearFileProviderCache()

    /** Runs the main looper until [done] holds (the store and the download run off it). */
    private fun await(done: () -> Boolean) = awaitMainLooper(300, done = done)

    private fun loaded(): State {
        viewModel.viewModelScope.launch { viewModel.stateFlow().collect {} }
        viewModel.viewModelScope.launch { viewModel.events.collect { signals += it } }
        await { (viewModel.stateFlow().value as State).status == LoadStatus.LOADED }
        return viewModel.stateFlow().value as State
    }

    @Test
    fun aPickedStickerIsFetchedIntoTheImageCacheAndHandedOn() {
        val state = loaded()
        @Suppress("UNCHECKED_CAST")
        val categories = state.stickers as List<StickerCategoryInfo>
        assertEquals(listOf("Nature", "Love"), categories.map { it.category })
        val sticker = categories[0].stickers[0]

        state.sink(MediaSelected(sticker, "Nature"))
        await { PickerDismissed in signals }
        val gif = sticker.firstGifFile()!!
        val entry = runBlocking { FindCacheEntryCoroutine(cache, BySourceUrl(gif)).run() }!!
        assertEquals(listOf(PickerNoop, WithData(entry.uri, "Nature", false), PickerDismissed), signals)
        assertTrue(String(entry.file.readBytes(), Charsets.US_ASCII).startsWith("GIF89a"))
    }

    @Test
    fun aStickerThatCannotBeFetchedEndsInTheErrorSignal() {
        val state = loaded()
        val missing = AnimatedSticker("gone", "image", "${backend.url}/stickers/gone.png", listOf(), false)

        state.sink(MediaSelected(missing, "Love"))
        await { PickerDone in signals }
        assertEquals(listOf(PickerNoop, PickerDismissed, PickerDone), signals)
    }
}
