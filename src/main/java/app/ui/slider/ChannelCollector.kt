package app.ui.slider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.consumeAsFlow

/**
 * Forwards the values received from the [Channel] to [action], using
 * [collectLatest].
 */
class ChannelCollector (channel: Channel<Float>, action: (Float) -> Unit) {
    val channel: Channel<Float> = channel
    val action: (Float) -> Unit = action


    /**
     * Suspends until the channel is closed or the calling coroutine is cancelled.
     */
    suspend fun collect(scope: CoroutineScope) {
        // consumeAsFlow lets the flow be collected only once, and it cancels the channel when
        // collection ends. So collect cannot be run twice on one instance.
        channel.consumeAsFlow().collectLatest { action(it) }
    }
}
