package app.feed.paging

import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.analytics.events2.EditorTab
import app.backend.BackendStub
import app.backend.registerDevice
import app.egl.source.FromLiftMusic
import app.music.select.Loaded
import app.testing.appGraph
import app.testing.awaitMainLooper
import app.testing.clearFileProviderCache
import app.testing.graphViewModel
import app.testing.startFirebase
import com.landetia.android.app.AppCore
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import music.LoadedState2
import music.MusicTrack
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The music picker's view model as the app's graph makes it, over the backend stand-in's music: a
 * category's tracks are listed, and a picked track, once loaded, is handed on to the picker's host.
 */
@RunWith(RobolectricTestRunner::class)
class MusicPickerTest {
    @get:Rule
    val backend = BackendStub()

    private val app = ApplicationProvider.getApplicationContext<AppCore>()

    @Before
    @After
    fun forgetFileProviderFolders() = clearFileProviderCache()

    @Test
    fun aCategorysTracksAreListedAndAPickedOneIsHandedOn() {
        // The graph's music repository (121) asks the backend stand-in with the device token stored here.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        try {
            runBlocking { registerDevice(app, scope) }
            startFirebase(app)
            val viewModel = graphViewModel(appGraph(), MusicViewModel::class)
            val state = { viewModel.stateFlow().value as MusicState }
            // The picker's waits (the network's readiness, the list's short loading) pass on the looper's clock.
            val step = Duration.ofMillis(100)
            val signals = mutableListOf<Any?>()
            viewModel.viewModelScope.launch { viewModel.stateFlow().collect {} }
            viewModel.viewModelScope.launch { viewModel.events.collect { signals += it } }

            awaitMainLooper(300, step) { state().liftMusicState is Loaded }
            val categories = (state().liftMusicState as Loaded).musicByCategories
            assertEquals(listOf("Chill", "Party"), categories.keys.map { it.localizedCategory })
            val track = categories.values.first()[0]

            // Picked, the track is selected and its file loads (the player collects its state).
            viewModel.sink(SelectTrack2(track, playbackEnabled = true))
            val loaded = mutableListOf<Any?>()
            awaitMainLooper(300, step) {
                val selected = state().selectedTrack as? FromLiftMusic
                selected != null && runBlocking { selected.audioState.toList() }.also { loaded.addAll(it) }.isNotEmpty()
            }
            val uri = (loaded.last() as LoadedState2).uri

            // Added, it becomes the used track and goes out to the host.
            viewModel.sink(AddTrack(state().selectedTrack!!))
            awaitMainLooper(300, step) { signals.isNotEmpty() }
            val used = MusicTrack(track.id, uri, track.downloadUrl, "chill", EditorTab.LiftMusic)
            assertEquals(listOf<Any?>(TrackSelected(used)), signals)
            assertEquals(used, state().usedTrack)
            viewModel.viewModelScope.cancel()
        } finally {
            scope.cancel()
        }
    }
}
