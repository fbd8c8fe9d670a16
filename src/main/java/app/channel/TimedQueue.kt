package app.channel

import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.channels.Channel

class TimedQueue<T> {

    val items = ConcurrentLinkedQueue<T>()
    /**
     * Conflated: many offers leave at most one pending signal, so a woken poller drains the
     * backlog by polling again.
     */
    val signal = Channel<Unit>(Channel.CONFLATED)

    /**
     * Returns the next queued item, waiting for a new one up to [timeoutMs] at a time;
     * returns null once a wait times out or the coroutine is no longer active.
     */
    suspend fun pollWithTimeout(timeoutMs: Long): T? {
        while (coroutineContext.isActive) {
            items.poll()?.let { return it }
            val signaled = withTimeoutOrNull(timeoutMs) {
                signal.receive()
            }
            if (signaled == null) break
        }
        return null
    }

    fun offer(item: T) {
        // Enqueue before signalling so a woken poller finds the item.
        items.add(item)
        signal.trySend(Unit)
    }

}
