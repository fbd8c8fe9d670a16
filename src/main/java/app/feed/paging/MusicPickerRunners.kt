package app.feed.paging

import app.flow9.ErrorState
import app.flow9.FlowState
import app.flow9.LoadingState
import app.flow9.MediaRepositoryHolder
import app.flow9.SuccessState
import app.flow9.emitLatestTrack
import app.reel.sink.Sink
import kotlinx.collections.immutable.toPersistentList
import kotlinx.collections.immutable.toPersistentMap
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import music.LoadedState2

// The music picker's effects that PredicateFunc kind 3 runs, each doing what its intent asks and answering with
// the picker's events.

/** A changed used track goes out to the picker's host, once, as TrackSelected. */
internal class ActionDispatchRunner(private val action: NotifySelectionChanged, private val viewModel: MusicViewModel) :
    suspend (Sink) -> Unit {
    override suspend fun invoke(onEvent: Sink) = viewModel.sendEffect(TrackSelected(action.usedTrack))
}

/**
 * (Re)loads the lift-music categories (the view model's loadLiftMusicUseCase): loading, then the
 * tracks by category, or no tracks when the load failed.
 */
internal class ResetAndReloadRunner(private val action: ToggleEvent, private val viewModel: MusicViewModel) :
    suspend (Sink) -> Unit {
    override suspend fun invoke(onEvent: Sink) =
        flow { emitLatestTrack(action.value, viewModel.loadLiftMusicUseCase as MediaRepositoryHolder) }.collect {
            onEvent(
                when (val state = it as FlowState) {
                    LoadingState -> StartLoading
                    is SuccessState -> LoadedData(state.map.mapValues { (_, tracks) -> tracks.toPersistentList() }.toPersistentMap())
                    is ErrorState -> EmptyData
                }
            )
        }
}

/** A library track needs no download: its own uri is its loaded file. */
internal class UriFlowEmitter(private val action: LoadMyLibraryTrackState, private val viewModel: MusicViewModel) :
    suspend (Sink) -> Unit {
    override suspend fun invoke(onEvent: Sink) = onEvent(SetTrackState(flowOf(LoadedState2(action.track.uri))))
}
