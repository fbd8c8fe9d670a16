package paywall.ui

import app.testing.appGraph
import app.testing.awaitMainLooper
import app.testing.graphViewModel
import androidx.lifecycle.viewModelScope
import app.datatypes.Uri2
import app.files.DataStoreRepository
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import obsalin.AssetMetadata
import obsalin.ObsaLinFile
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import removebg2.RemoveBgConfig

/** The remove-background intro, made by the app's graph: it marks itself shown and plays its video; continue picks a photo for the editor. */
@RunWith(RobolectricTestRunner::class)
class RemoveBgIntroTest {
    private val video = "paywall_with_video/remove_bg_paywall.mp4"
    private val graph = appGraph()
    private val viewModel by lazy { graphViewModel(graph, RemoveBackgroundIntroViewModel::class) }
    private val signals = mutableListOf<Any?>()

    @Suppress("UNCHECKED_CAST")
    private val intro get() = (viewModel.stateFlow() as StateFlow<IntroState>).value

    private fun await(done: () -> Boolean) = awaitMainLooper(300, done = done)

    @Test
    fun introIsMarkedShownAndContinuePicksAPhotoForTheEditor() {
        // The intro's video as the app's asset store holds it once downloaded.
        runBlocking {
            (graph.fileRepository.get() as DataStoreRepository).dataStore.replaceValue(
                ObsaLinFile(video, AssetMetadata("video/mp4", 10, Instant.fromEpochSeconds(0), "e"), "file:///$video")
            )
        }
        viewModel.viewModelScope.launch { viewModel.stateFlow().collect {} }
        viewModel.viewModelScope.launch { viewModel.events.collect { signals += it } }

        await { intro.videoUri == "file:///$video" }
        assertEquals(true, runBlocking { (graph.removeBgDataSource.get() as RemoveBgConfig).introShown.first() })

        intro.sink(IntroContinueClicked)
        await { signals.isNotEmpty() }
        (signals[0] as ShowMediaPicker).result.complete(Uri2("content://media/photo/7"))
        await { signals.size == 2 }
        assertEquals(Editor("content://media/photo/7"), signals[1])

        // The picker closed without a photo, then the intro's close: both leave the intro.
        intro.sink(IntroContinueClicked)
        await { signals.size == 3 }
        (signals[2] as ShowMediaPicker).result.complete(null)
        intro.sink(IntroCloseClicked)
        await { signals.size == 5 }
        assertEquals(listOf(CollectFloatContinuationB, CollectFloatContinuationB), signals.drop(3))
    }
}
