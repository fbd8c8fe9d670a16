package app.feed.paging

import app.reel.sink.Sink

internal class FlowLoadUsedTrackAction(
    private val action: MusicPickerIntent,
    private val viewModel: MusicViewModel
) {
    /**
     * Like FlowLoadTrackAction, but the cast requires a LoadTrackState intent.
     */
    suspend operator fun invoke(onEvent: Sink) {
        viewModel.getTrackMediaUseCase
            .invoke((action as LoadTrackState).track)
            .let { onEvent.invoke(DisconnectedAction(it)) }
    }
}
