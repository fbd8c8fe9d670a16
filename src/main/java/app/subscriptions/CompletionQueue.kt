/*
 * Lets callers suspend until their entry in a shared list of deferreds is completed. await adds a
 * fresh CompletableDeferred to the list in c with a compare-and-set loop, sends a request on the
 * channel, then suspends on its own deferred. This class only ever adds to the list.
 */
package app.subscriptions

import options.ItemList2
import app.palette.ClockProvider
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.channels.Channel
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class CompletionQueue(val delayMillis: Long) {

    /**
     * CONFLATED keeps only the latest unread request, so several awaits before the channel is read
     * yield a single signal.
     */
    val requests = Channel<SyncRequest>(Channel.CONFLATED)

    // Looked up by name through UPDATER, so the field must stay "c".
    @Volatile
    @JvmField
    var c: Any = ClockProvider.EMPTY

    companion object {
        @JvmField
        val UPDATER: AtomicReferenceFieldUpdater<CompletionQueue, Any> =
            AtomicReferenceFieldUpdater.newUpdater(
                CompletionQueue::class.java,
                Any::class.java,
                "c",
            )
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun await() {
        val completion = CompletableDeferred<Unit>()
        outer@ while (true) {
            // If another await changed c since this read, the add is rebuilt from the newer list,
            // so no entry is lost.
            val queue = UPDATER.get(this)
            val update = (queue as ItemList2<CompletableDeferred<Unit>>).add(completion)
            do {
                if (UPDATER.compareAndSet(this, queue, update)) {
                    requests.send(SyncRequest(this))
                    break@outer
                }
            } while (UPDATER.get(this) === queue)
        }
        completion.await()
    }
}
