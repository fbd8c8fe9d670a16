package app.feed.paging

import app.reel.sink.Sink

internal class FlowLoadTrackAction(
    private val action: MusicPickerIntent,
    private val viewModel: MusicViewModel
) {
    /**
     * Requires a LoadLiftMusicTrackState intent; the fetched media is emitted once as
     * DisconnectedAction.
     */
    suspend operator fun invoke(onEvent: Sink) {
        viewModel.getTrackMediaUseCase
            .invoke((action as LoadLiftMusicTrackState).track)
            .let {
                onEvent.invoke(
                    DisconnectedAction(it)
                )
            }
    }
}
