/*
 * Animates the track list to each newly selected track, using the tracks of whichever category is
 * selected when the job runs.
 */
package app.music.select

import androidx.compose.animation.core.spring
import kotlin.time.Duration.Companion.milliseconds
import lazy.scroll.scrollToSelected
import lazy.ScrollController

internal class TrackAnimateJob(
    private val state: SelectionState,
    private val controller: ScrollController,
) {
    suspend fun run(selectedTrackInfo: SelectedTrackInfo) {
        // The track list can be null when no category is selected. It is passed on as it is, with
        // 1 where CategoryAnimateJob passes 0.
        val selectedTrack = selectedTrackInfo.track

        // animated scroll to the selected track within the tracks of the current category
        scrollToSelected(
            selectedTrack,
            state.categories.value,
            controller,
            1,
            100.milliseconds,
            spring(0.95f, 200f),
        )
    }
}
