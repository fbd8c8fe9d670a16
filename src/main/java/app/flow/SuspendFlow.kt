package app.flow

import app.cache.eviction.PlaybackState
import arrow.core.Either
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * [source]'s values as its collector reads them, chosen by [kind]. Kind 0 (ReelStateHolder) gives
 * whether a count of open asset handles is down to zero (nothing is loading). Kind 4 (LaunchLayerObserverJob)
 * gives the id of the editor's selected layer, null when none is. Kind 2 (FixedDurationPlayerLoader) gives
 * a frame processor's settled states: a ready one (prepared, processing, completed) as a Right, an
 * error or a release as a Left; the states before it gives nothing. Kinds 1 and 3 (AwaitWithTimeout,
 * ObserveStateSuspend) come in with their callers.
 */
class SuspendFlow(private val source: Flow<*>, private val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> source.collect { collector.emit(it == 0) }
            2 -> source.collect {
                when (it as PlaybackState) {
                    PlaybackState.Prepared, PlaybackState.Processing, PlaybackState.Completed -> collector.emit(Either.Right(it))
                    PlaybackState.Error, PlaybackState.Released -> collector.emit(Either.Left(it))
                    PlaybackState.Initialized, PlaybackState.Preparing -> Unit
                }
            }
            4 -> source.collect { collector.emit(it as UUID?) }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
