package app.feed.paging

import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.analytics.events2.EditorTab
import app.backend.BackendStub
import app.backend.registerDevice
import app.egl.source.FromLiftMusic
import app.music.select.Loaded
import app.ui.paywall.MusicPickerStateContent
import app.onboarding.AnalyzingScreenTest
import app.testing.appGraph
import app.testing.awaitMainLooper
import app.testing.clearFileProviderCache
import app.testing.composeRoot
import app.testing.graphViewModel
import app.testing.startFirebase
import com.landetia.android.app.AppCore
import java.time.Duration
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toPersistentList
import music.Category
import music.LoadedState2
import music.MusicTrack
import music.Track
import musicplayer.MusicTrackCard
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The music picker's view model as the app's graph makes it, over the backend stand-in's music: a
 * category's tracks are listed, and a picked track, once loaded, shows on its card, whose Add hands it
 * on to the picker's host. The picker's list scrolls to its selected track.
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
    fun aCategorysTracksAreListedAndAPickedOnesCardHandsItOn() {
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

            // Its card (musicplayer.MusicTrackCard) over the picker's state: the track's name and artist, and
            // Add, which the host turns into the picker's AddTrack.
            val host = Robolectric.buildActivity(AnalyzingScreenTest.Host::class.java).setup()
            host.get().setContent {
                val picker = viewModel.stateFlow().collectAsState().value as MusicState
                MusicTrackCard(picker.musicPlayerState, picker.selectedTrack!!, Modifier, picker.usedTrack != null,
                    { viewModel.sink(AddTrack(it)) }, { viewModel.sink(RemoveTrack(it)) }, {}, {}, {})
            }
            val texts = {
                host.get().window.decorView.composeRoot()!!.semanticsOwner.getAllSemanticsNodes(true)
                    .associateBy { node -> node.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text } }
            }
            try {
                awaitMainLooper(300, step) { texts().keys.containsAll(listOf(track.name, track.artist, "Add")) }
                // Added, it becomes the used track and goes out to the host; the card's button turns to Remove.
                texts().getValue("Add").config[SemanticsActions.OnClick].action!!.invoke()
                awaitMainLooper(300, step) { signals.isNotEmpty() && "Remove" in texts() }
            } finally {
                host.pause().stop().destroy()
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            }
            val used = MusicTrack(track.id, uri, track.downloadUrl, "chill", EditorTab.LiftMusic)
            assertEquals(listOf<Any?>(TrackSelected(used)), signals)
            assertEquals(used, state().usedTrack)
            viewModel.viewModelScope.cancel()
        } finally {
            scope.cancel()
        }
    }

    @Test
    fun theListScrollsToTheSelectedTrack() {
        // Two categories of 40 tracks each; the list shows a few at once, so a track far down in the second is
        // composed only once its category is selected and the list has scrolled to it.
        val tracks = { category: String -> List(40) { Track("$category-$it", "$category track $it", "artist", "", "", false) }.toPersistentList() }
        val chill = Category("chill", "chill", "Chill", "mood")
        val party = Category("party", "party", "Party", "mood")
        val loaded = Loaded(persistentMapOf(chill to tracks("chill"), party to tracks("party")))
        val picked = loaded.musicByCategories.getValue(party)[30]
        val host = Robolectric.buildActivity(AnalyzingScreenTest.Host::class.java).setup()
        host.get().setContent { MusicPickerStateContent(loaded, Modifier, picked, {}, {}, 0f) }
        val texts = {
            host.get().window.decorView.composeRoot()!!.semanticsOwner.getAllSemanticsNodes(true)
                .associateBy { node -> node.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text } }
        }
        val step = Duration.ofMillis(100)
        try {
            // The picked track's category is selected and the list is scrolled to the track (its row: name, artist).
            awaitMainLooper(300, step) { "party track 30, artist" in texts() }
        } finally {
            host.pause().stop().destroy()
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
    }
}
