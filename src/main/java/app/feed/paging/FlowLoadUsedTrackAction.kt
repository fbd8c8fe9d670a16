/*
 * Fetches media for a LoadTrackState's track and emits it as SetTrackState; any other intent type
 * fails the cast.
 */
package app.feed.paging

import app.reel.sink.Sink

internal class FlowLoadUsedTrackAction(
    private val action: MusicPickerIntent,
    private val viewModel: MusicViewModel
) : suspend (Sink) -> Unit {
    override suspend fun invoke(onEvent: Sink) {
        viewModel.getTrackMediaUseCase
            .invoke((action as LoadTrackState).track)
            .let { onEvent.invoke(SetTrackState(it)) }
    }
}
