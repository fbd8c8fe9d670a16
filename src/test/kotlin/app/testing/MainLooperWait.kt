package app.testing

import android.os.Looper
import androidx.datastore.core.DataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * Waits for [done] while the main looper, which runs the view models' stores, works off its queue:
 * up to [tries] rounds, 10 ms apart. With [clockStep], each round also moves the looper's clock on
 * by that much, so the code's delays, timeouts and debounces can pass.
 */
fun awaitMainLooper(tries: Int, clockStep: Duration? = null, done: () -> Boolean) {
    repeat(tries) {
        val looper = shadowOf(Looper.getMainLooper())
        if (clockStep == null) looper.idle() else looper.idleFor(clockStep)
        if (done()) return
        Thread.sleep(10)
    }
    throw AssertionError("timed out")
}

/**
 * Waits, while the main looper works off its queue, until [store] has run the updates sent to it before. A DataStore
 * runs an update's change in its caller's context (a view model's: the main thread's); one left on the looper when a
 * test ends is dropped with the looper's queue, and the process-wide store then answers no later update. Cancel the
 * callers first (destroy their activity, or cancel their viewModelScope).
 */
fun <T> awaitStoreUpdates(store: DataStore<T>) {
    val done = CoroutineScope(Dispatchers.IO).async { store.updateData { it } }
    awaitMainLooper(500) { done.isCompleted }
}

/** runBlocking that fails with the threads' stacks after 30 s instead of waiting on. */
fun <T> runBounded(block: suspend CoroutineScope.() -> T): T = runBlocking {
    try {
        withTimeout(30.seconds, block)
    } catch (e: TimeoutCancellationException) {
        val threads = Thread.getAllStackTraces().entries.joinToString("\n") { (thread, stack) ->
            "${thread.name} ${thread.state}" + stack.joinToString("") { "\n  at $it" }
        }
        throw AssertionError("timed out after 30 s; threads:\n$threads", e)
    }
}
