/*
 * Resolves a FindAndSelectTrack intent's track by id and selects it with playback off. Then it
 * switches the pager to the tab of the library the track came from.
 */
package app.feed.paging

import app.flow9.LiftMusicTrack
import app.flow9.MyLibraryTrack
import app.flow9.BelriLioTrack
import app.reel.sink.Sink
import app.tabs.TabItem

internal class LoadUsedTrackAction(
    private val action: MusicPickerIntent,
    private val viewModel: MusicViewModel) : suspend (Sink) -> Unit {
    override suspend fun invoke(onEvent: Sink) {
        val track = viewModel.getTrackByIdUseCase.resolve(
            (action as FindAndSelectTrack)
                .usedTrack
                .id
        )
        // Each source kind uses its own select event, followed by SelectPage. The page number is
        // that tab's position in TabItem.tabs.
        when (track) {
            is LiftMusicTrack -> {
                onEvent.invoke(SelectTrack2(track.track, playbackEnabled = false))
                onEvent.invoke(SelectPage(TabItem.tabs.indexOf(TabItem.LiftMusic)))
            }
            is BelriLioTrack -> {
                onEvent.invoke(SelectTrack(track.track, playbackEnabled = false))
                onEvent.invoke(SelectPage(TabItem.tabs.indexOf(TabItem.BelriLio)))
            }
            is MyLibraryTrack -> {
                onEvent.invoke(SelectTrackWithPlayback(track.track, playbackEnabled = false))
                onEvent.invoke(SelectPage(TabItem.tabs.indexOf(TabItem.MyLibrary)))
            }
            // An id that resolves to no track emits no events.
            null -> {
            }
        }
    }
}
