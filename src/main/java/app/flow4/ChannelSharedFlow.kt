/*
 * Wraps a buffered channel as both a send side and a shared flow. Values sent through the
 * delegated SendChannel methods are received once by a shareIn coroutine and multicast to the
 * current collectors, with no replay.
 */
package app.flow4

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn

internal class ChannelSharedFlow<T> private constructor(
    private val shareScope: CoroutineScope,
    private val channel: Channel<T>,
) : SendChannel<T> by channel, SharedFlow<T> {
    /**
     * When the buffer is full, the oldest value is dropped, so send never suspends.
     */
    constructor(shareScope: CoroutineScope) : this(shareScope, Channel(Channel.BUFFERED, BufferOverflow.DROP_OLDEST))

    /**
     * Upstream runs only while there are subscribers, so values sent with none wait in the channel
     * buffer.
     */
    private val sharedFlow =
        channel.receiveAsFlow().shareIn(
            scope = shareScope,
            started = SharingStarted.WhileSubscribed(),
            replay = 0,
        )

    override suspend fun collect(collector: FlowCollector<T>): Nothing = sharedFlow.collect(collector)

    override val replayCache: List<T>
        get() = sharedFlow.replayCache
}
