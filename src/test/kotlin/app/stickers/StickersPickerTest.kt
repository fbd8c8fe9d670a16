package app.stickers

import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.editor5.EditorEvent
import app.editor5.EditorViewModel2
import app.editor5.MediaEventHandler
import app.media13.StickerMediaType
import app.testing.appGraph
import app.testing.startFirebase
import app.testing.awaitMainLooper
import app.testing.clearFileProviderCache
import app.testing.graphViewModel
import androidx.lifecycle.viewModelScope
import app.backend.BackendStub
import app.files.image.BySourceUrl
import app.imagecache.FindCacheEntryCoroutine
import app.imagecache.ImageCacheFiles
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sticker.stickerCollectLatest
import stickers2.AnimatedSticker
import stickers2.StickerCategoryInfo
import stickers2.StickerPicked

/**
 * The sticker picker, its view model made by the app's graph: stickers listed from the backend
 * stand-in; a picked one is fetched into the image cache and handed to the sticker panel's handler,
 * which adds it to the story of the editor that the graph makes.
 */
@RunWith(RobolectricTestRunner::class)
class StickersPickerTest {
    @get:Rule
    val backend = BackendStub()

    private val graph by lazy { appGraph() }
    private val viewModel by lazy { graphViewModel(graph, StickersPickerViewModel::class) }
    private val signals = mutableListOf<StickerEvent>()
    private val picked = mutableListOf<Any?>()

    /**
     * FileProvider keeps each authority's folders for the life of the JVM, while Robolectric gives
     * every test its own data folder: the cache is cleared around this test's content URIs.
     */
    @Before
    @After
    fun forgetFileProviderFolders() = clearFileProviderCache()

    /** Runs the main looper until [done] holds (the store and the download run off it). */
    private fun await(done: () -> Boolean) = awaitMainLooper(300, done = done)

    /** The panel's collectors (stickerPanel's effects): the picked media, and the signals apart. */
    private fun loaded(): State {
        viewModel.viewModelScope.launch { viewModel.stateFlow().collect {} }
        viewModel.viewModelScope.launch { stickerCollectLatest(viewModel) { picked += it } }
        viewModel.viewModelScope.launch { viewModel.premiumEvents.collect { signals += it } }
        await { (viewModel.stateFlow().value as State).status == LoadStatus.LOADED }
        return viewModel.stateFlow().value as State
    }

    @Test
    fun aPickedStickerIsFetchedIntoTheImageCacheAndHandedToThePanel() {
        val state = loaded()
        @Suppress("UNCHECKED_CAST")
        val categories = state.stickers as List<StickerCategoryInfo>
        assertEquals(listOf("Nature", "Love"), categories.map { it.category })
        // The Love category's GIF sticker (typed "animate").
        val sticker = categories[1].stickers[1]

        state.sink(MediaSelected(sticker, "Love"))
        await { PickerDismissed in signals && picked.isNotEmpty() }
        val gif = sticker.firstGifFile()!!
        val entry = runBlocking { FindCacheEntryCoroutine(graph.imageCacheFiles.get() as ImageCacheFiles, BySourceUrl(gif)).run() }!!
        assertEquals(listOf(PickerNoop, PickerDismissed), signals)
        assertEquals(listOf(StickerPicked(entry.uri, "Love", true)), picked)
        assertTrue(String(entry.file.readBytes(), Charsets.US_ASCII).startsWith("GIF89a"))

        // The pick, handed to the editor's panel handler (MediaEventHandler kind 1), adds a sticker layer to the story.
        startFirebase(ApplicationProvider.getApplicationContext())
        val editor = graphViewModel(graph, EditorViewModel2::class)
        awaitMainLooper(500) { editor.repository != null }
        val story = editor.repository!!
        val layers = story.scene.value.layers.size
        MediaEventHandler(editor.analytics, mutableStateOf({ it: Any? -> editor.sendEvent(it as EditorEvent) }), 1)(picked.single())
        awaitMainLooper(500) { story.scene.value.layers.size == layers + 1 }
        assertEquals(StickerMediaType(entry.uri, "Love", isAnimated = true), story.scene.value.layers.last().mediaItem.type)
    }

    @Test
    fun aStickerThatCannotBeFetchedEndsInTheErrorSignal() {
        val state = loaded()
        val missing = AnimatedSticker("gone", "image", "${backend.url}/stickers/gone.png", listOf(), false)

        state.sink(MediaSelected(missing, "Love"))
        await { PickerDone in signals }
        assertEquals(listOf(PickerNoop, PickerDismissed, PickerDone), signals)
        assertTrue(picked.isEmpty())
    }
}
