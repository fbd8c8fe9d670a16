/*
 * Keeps a fixed set of single-thread coroutine dispatchers, all started in the constructor.
 * Depending on kind, each is either a HandlerThread looper wrapped in LooperDispatcher or a
 * newSingleThreadContext executor. nextDispatcher hands out one slot per call using a shared
 * atomic counter, and close shuts every slot down, so the pool owns all its threads.
 */
package app.index

import android.os.Handler
import android.os.HandlerThread
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.newSingleThreadContext

@PublishedApi
internal class DispatcherPool(
    val name: String,
    size: Int,
    @PublishedApi internal val kind: Int
) : AutoCloseable {
    /**
     * Shared across callers; updateAndGet makes each slot pick atomic.
     */
    private val counter = AtomicInteger(0)
    @PublishedApi
    @JvmField
    internal val pool: Array<AutoCloseable>

    init {
        // Rejects zero or negative sizes before any thread starts.
        if (size <= 0) {
            throw IllegalArgumentException("Pool size must be > 0")
        }
        // Any kind other than KIND_SINGLE_THREAD builds loopers; names run name#index, so a pool
        // named io of size 2 gets io#0 and io#1.
        pool = when (kind) {
            KIND_SINGLE_THREAD -> Array(size) { index ->
                newSingleThreadContext("$name#$index")
            }
            else -> Array(size) { index -> createLooperDispatcher(index) }
        }
    }

    override fun close() {
        when (kind) {
            KIND_LOOPER -> {
                pool.forEach { (it as LooperDispatcher).close() }
            }
            else -> {
                pool.forEach { it as ExecutorCoroutineDispatcher; it.close() }
            }
        }
    }

    @Suppress("NOTHING_TO_INLINE")
    private inline fun createLooperDispatcher(index: Int): LooperDispatcher {
        val threadName = "$name#$index"
        // The thread must be started before its looper is read on the next line.
        val thread = HandlerThread(threadName).apply { start() }
        val handler = Handler(thread.looper)
        return LooperDispatcher(
            thread = thread,
            handler = handler,
            dispatcher = handler.asCoroutineDispatcher(threadName)
        )
    }

    @PublishedApi
    internal fun nextDispatcher(): Any = when (kind) {
        KIND_LOOPER -> {
            // This branch returns the LooperDispatcher wrapper, not the HandlerDispatcher inside
            // it.
            val index = counter.updateAndGet(CyclicIndexOperator(this, 0))
            val d = pool[index] as LooperDispatcher
            // A looper whose thread has died is replaced with a fresh one.
            if (d.thread.isAlive) d else createLooperDispatcher(index).also { pool[index] = it }
        }
        else -> counter.updateAndGet(CyclicIndexOperator(this, 1)).let { pool[it] }
    }

    companion object {
        const val KIND_LOOPER: Int = 0
        const val KIND_SINGLE_THREAD: Int = 1
    }
}
