/*
 * Coroutine dispatcher that holds blocks in a lock-free queue until a thread calls run. That
 * thread becomes the owner and executes queued blocks until the queue is empty.
 */
package app.dispatch

import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.isActive

// Queues dispatched blocks; run() drains them on whichever thread calls it.
class SingleThreadDispatcher : CoroutineDispatcher(), Runnable {

    private var thread: Thread? = null
    private val queue = ConcurrentLinkedQueue<Runnable>()

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        if (isActive) queue.add(block)
    }

    /**
     * Before the first run the owner is null, so every block is queued; after that, code already
     * on the owner thread runs inline.
     */
    override fun isDispatchNeeded(context: CoroutineContext): Boolean {
        return Thread.currentThread() != thread
    }

    override fun run() {
        thread = Thread.currentThread()

        var next: Runnable? = null

        // Blocks queued after the queue empties wait for the next run call.
        do {
            next = queue.poll()
            next?.run()
        } while (next != null && isActive)
    }

}
