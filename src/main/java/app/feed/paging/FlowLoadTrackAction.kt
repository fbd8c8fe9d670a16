/*
 * Fetches media for a LoadLiftMusicTrackState's track through getTrackMediaUseCase and emits the
 * result as SetTrackState.
 */
package app.feed.paging

import app.reel.sink.Sink

internal class FlowLoadTrackAction(
    private val action: MusicPickerIntent,
    private val viewModel: MusicViewModel
) : suspend (Sink) -> Unit {
    override suspend fun invoke(onEvent: Sink) {
        // The cast requires a LoadLiftMusicTrackState; any other intent throws ClassCastException.
        viewModel.getTrackMediaUseCase
            .invoke((action as LoadLiftMusicTrackState).track)
            .let {
                onEvent.invoke(
                    SetTrackState(it)
                )
            }
    }
}
