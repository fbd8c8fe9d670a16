package app.sync2

import kotlinx.coroutines.CoroutineDispatcher
import java.util.concurrent.LinkedBlockingQueue
import kotlin.coroutines.CoroutineContext

/**
 * The shared EGL context's dispatcher (SharedContextSetup hands it to the asset loaders as their
 * resource dispatcher): a block dispatched here is queued, and the context's own thread
 * (app.egl.EglFenceTask) takes the blocks in order from [tasks] and runs each with the context
 * current. [tasks] waits for the next block, and ends once the context is released ([close]), so
 * that thread ends too.
 */
class ContextBundle : CoroutineDispatcher() {
    private val queue = LinkedBlockingQueue<Runnable>()

    private val end = Runnable {}

    val tasks: Sequence<Runnable> = generateSequence { queue.take().takeUnless { it === end } }

    fun close() = queue.put(end)

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        queue.put(block)
    }
}
