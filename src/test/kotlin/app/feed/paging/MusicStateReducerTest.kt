/*
 * Drives MusicStateReducer directly, with an UpdateBuilder that records effects, and checks
 * SelectionState over a hand-made category map. Picking a track gives an Updated state with a
 * FromLiftMusic selection, playback on and a single load effect. SetTrackState with a flow then
 * replaces only the selection's audio state. The second test builds three categories and checks
 * their listed order, the default category, and how picking a track selects that track's category
 * and its list.
 */
package app.feed.paging

import app.belrilio.BelriLioUiState
import app.egl.source.FromLiftMusic
import app.music.select.PlaylistUiState
import app.music.select.SelectionState
import app.reel.sink.NoopAction
import app.reel.sink.Sink
import app.reel.sink.UpdateBuilder
import app.reel.sink.Updated
import app.ui5.HomeUiState
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.flowOf
import music.Category
import music.LoadedState2
import music.Track
import musicplayer.MusicPlayerUiState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

/**
 * The music picker's reducer: a picked lift-music track is selected and loaded, and its load flow reaches it; the
 * lift-music list's selection (SelectionState): the categories in the presets' order, a track selects its category.
 */
class MusicStateReducerTest {
    @Test
    fun pickedTrackIsSelectedThenGetsItsLoadFlow() {
        val effects = mutableListOf<Any?>()
        // The first lambda records each effect and answers NoopAction, so the effects can be
        // compared after the call. The Sink ignores whatever it receives.
        val builder = UpdateBuilder({ effects += it; NoopAction.INSTANCE }, Sink { })
        val start = MusicState(PlaylistUiState, BelriLioUiState(persistentListOf(), null), HomeUiState,
            MusicPlayerUiState(false), Sink { }, 0, null, null)
        val track = Track("7", "Sunny", "Band", "http://localhost/7.mp3", "http://localhost/7.jpg", false)

        val picked = (MusicStateReducer()(builder, start, SelectTrack2(track, playbackEnabled = true)) as Updated).state as MusicState
        assertEquals(track, (picked.selectedTrack as FromLiftMusic).track)
        assertEquals(MusicPlayerUiState(true), picked.musicPlayerState)
        // The reducer only requests the load as an effect, and nothing is fetched here.
        assertEquals(listOf<Any?>(LoadLiftMusicTrackState(track)), effects)

        val load = flowOf(LoadedState2("content://tracks/7"))
        val loaded = (MusicStateReducer()(builder, picked, SetTrackState(load)) as Updated).state as MusicState
        // assertSame shows that the reducer keeps the given flow object itself.
        assertSame(load, (loaded.selectedTrack as FromLiftMusic).audioState)
        // Apart from the selection, every field stays as it was after the pick.
        assertEquals(picked.copy(selectedTrack = loaded.selectedTrack), loaded)
    }

    @Test
    fun theListsCategoriesFollowThePresetsNamesAndAPickedTrackSelectsItsCategory() {
        // Unconfined runs SelectionState's coroutines at once on the calling thread until they
        // first suspend.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        fun category(name: String) = Category(name, name, name, "mood")
        val track = Track("7", "Sunny", "Band", "http://localhost/7.mp3", "http://localhost/7.jpg", false)
        val selection = SelectionState(persistentMapOf(category("chill") to persistentListOf(),
            category("Happy") to persistentListOf(track), category("Dreamy") to persistentListOf()), scope)
        // The map is built as chill, Happy, Dreamy, but the list comes out as Dreamy, Happy,
        // chill, and its first category is the one selected.
        assertEquals(listOf("Dreamy", "Happy", "chill"), selection.allTracks.map { it.category })
        assertEquals("Dreamy", selection.selectedCategory.value?.category)

        // A copy is passed, so the track has to be found by equality, not by reference.
        selection.selectTrack(track.copy())
        assertEquals(listOf("Happy", "7"), listOf(selection.selectedCategory.value?.category, selection.selectedTrack.value?.id))
        // The selected category's tracks become the shown list, here the one track under Happy.
        assertEquals(listOf(track), selection.categories.value)
        scope.cancel()
    }
}
