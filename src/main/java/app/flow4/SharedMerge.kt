package app.flow4

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn

/**
 * Merges the receiver `this` flow with the passed [sources] and shares the result as a [SharedFlow].
 *
 * `distinctUntilChanged()` is applied to the merged flow, so consecutive equal values are emitted only once.
 * Please refer to [merge] for the details on how the list of flows is merged if it contains multiple flows.
 *
 * A non-null [initialValue] is emitted first. Values sent through the channel held by the returned
 * [ChannelSharedFlow2] are merged in as well.
 */
fun <T> Flow<T>.mergeSharedFlow(
    scope: CoroutineScope,
    vararg sources: Flow<T>,
    started: SharingStarted,
    replay: Int,
    initialValue: T,
): ChannelSharedFlow2<T> {
    // The receiver flow goes after the sources in the merged list.
    val thisFlows = sources.toList() + this
    // Conflated, so only the latest unread value is kept between reads.
    val mergeDynamicSource = Channel<T>(Channel.CONFLATED)
    // consumeAsFlow may be collected only once. The Lazily share collects it once and never stops,
    // so restarts under `started` don't re-collect it. distinctUntilChanged runs after onStart, so
    // an upstream value equal to initialValue is dropped. A null initialValue emits nothing.
    val mergeFlow = (thisFlows + mergeDynamicSource.consumeAsFlow().shareIn(scope, SharingStarted.Lazily))
        .merge()
        .onStart { if (initialValue != null) emit(initialValue) }
        .distinctUntilChanged()
        .shareIn(
            scope = scope,
            started = started,
            replay = replay,
        )
    return ChannelSharedFlow2(mergeFlow, mergeDynamicSource)
}
