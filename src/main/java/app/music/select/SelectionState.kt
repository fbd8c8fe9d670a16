/*
 * Holds the selected category and track for a list of tracks grouped by category, and turns track
 * changes into a flow that drives scroll animation. The category order comes from the map's keys
 * sorted by preset names. categories gives the tracks of the selected category. selectTrack writes
 * both selections. uiState observes selectedTrack through snapshotFlow, so collectors see only
 * changes made through that Compose state.
 */
package app.music.select

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn
import kotlinx.collections.immutable.toPersistentList
import music.Category
import music.Presets
import music.Track
import options.ItemList
import options.PersistentMap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow

class SelectionState(
    private val categoriesWithTracks: PersistentMap<Category, ItemList<Track>>,
    private val scope: CoroutineScope,
) {
    /**
     * Holds the map's categories, not tracks, in the order of Presets' names (the others after them).
     */
    val allTracks: ItemList<Category> =
        (categoriesWithTracks.keys as Iterable<Category>)
            .sortedWith(Presets.presetNames)
            .toPersistentList()

    val selectedTrack: MutableState<Track?> = mutableStateOf(null)
    /**
     * Starts on the first sorted category, or null when the map is empty.
     */
    val selectedCategory: MutableState<Category?> = mutableStateOf(allTracks.firstOrNull())

    val categories: State<ItemList<Track>?> =
        derivedStateOf {
            // Null when no category is selected or the key is absent. It recomputes only when
            // selectedCategory changes, since the map is a plain constructor value.
            selectedCategory.value?.let(categoriesWithTracks::get)
        }

    // pairs each newly selected track with whether its id differs from the previous selection
    val uiState: StateFlow<SelectedTrackInfo?> =
        snapshotFlow {
            // Re-read after each applied snapshot change. With SharingStarted.Lazily nothing is
            // observed until the first collector subscribes, and collection then lasts as long as
            // the scope.
            selectedTrack.value
        }
            .distinctUntilChanged()
            .scan(null as SelectedTrackInfo?) { old: SelectedTrackInfo?, new: Track? ->
                if (new != null)
                    // Example: selecting id 7 and then a changed copy with id 7 gives
                    // isBecomeActive true, then false. After a null selection, id 7 gives true
                    // again. scan also emits its initial null first.
                    SelectedTrackInfo(
                        track = new,
                        isBecomeActive = new.id != old?.track?.id,
                    )
                else
                    null
            }
            .stateIn(
                scope = scope,
                started = SharingStarted.Lazily,
                initialValue = null,
            )

    fun selectTrack(track: Track?) {
        // the track is looked up by id across all categories
        val categoryMatchingTrack = track?.let { track ->
            val matchingTrack = categoriesWithTracks.values.asSequence().flatten().firstOrNull { t ->
                t.id == track.id
            }
            matchingTrack
        }
        // Stores the map's own instance with that id, not the argument. An id found in no category
        // stores null.
        selectedTrack.value = categoryMatchingTrack
        if (track != null) {
            // Takes the first entry in map order that holds the id, so a track listed in several
            // categories selects the earliest of them.
            val category = categoriesWithTracks.entries
                .firstOrNull { (_, tracks) ->
                    tracks.any { it.id == track.id }
                }
                ?.key
            // An unknown id leaves the selected category unchanged, while the track selection is
            // still cleared.
            if (category != null) {
                selectedCategory.value = category
            }
        }
    }
}
