package paywall.ui

import app.testing.appGraph
import app.testing.awaitMainLooper
import app.testing.graphViewModel
import androidx.lifecycle.viewModelScope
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

/** The remove-background intro, made by the app's graph: it marks itself shown and plays its video; continue asks for a photo. */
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
    fun introIsMarkedShownAndLeavesWithoutAPhoto() {
        // The intro's video as the app's asset store holds it once downloaded.
        runBlocking {
            (graph.fileRepository.get() as DataStoreRepository).dataStore.replaceValue(
                ObsaLinFile(video, AssetMetadata("video/mp4", 10, Instant.fromEpochSeconds(0), "e"), "file:///$video")
            )
        }
        viewModel.viewModelScope.launch { viewModel.stateFlow().collect {} }
        viewModel.viewModelScope.launch { viewModel.events.collect { signals += it } }
        viewModel.viewModelScope.launch { viewModel.requests.collect { signals += it } }

        await { intro.videoUri == "file:///$video" }
        assertEquals(true, runBlocking { (graph.removeBgDataSource.get() as RemoveBgConfig).introShown.first() })

        // The picker closed without a photo, then the intro's close: both leave the intro (a picked photo opens
        // the editor: RemoveBgRouteTest).
        intro.sink(IntroContinueClicked)
        await { signals.isNotEmpty() }
        (signals[0] as ShowMediaPicker).result.complete(null)
        intro.sink(IntroCloseClicked)
        await { signals.size == 3 }
        assertEquals(listOf(CollectFloatContinuationB, CollectFloatContinuationB), signals.drop(1))
    }
}
