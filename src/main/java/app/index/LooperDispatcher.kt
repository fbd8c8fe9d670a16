/*
 * Bundles a HandlerThread, its Handler and the coroutine dispatcher on that Handler so they are
 * torn down together.
 */
package app.index

import android.os.Handler
import android.os.HandlerThread
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.cancel

@PublishedApi
internal class LooperDispatcher(
    val thread: HandlerThread,
    val handler: Handler,
    val dispatcher: HandlerDispatcher
) : AutoCloseable {
    /**
     * Cancels the dispatcher, then clears every pending callback and message (a null token matches
     * all), then quits the thread.
     */
    override fun close() {
        dispatcher.cancel()
        handler.removeCallbacksAndMessages(null)
        thread.quit()
    }
}
