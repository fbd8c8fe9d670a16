package app.render

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel

/**
 * The render control of a GL view: the editor's canvas and the reels maker ask the view's frame
 * loop for a new frame through it ([requestRender]; [refresh] and [update] are the same request). Requests made
 * before the frame loop takes one from [requests] fold into that one.
 */
class EventChannel {
    private val pending = Channel<Unit>(Channel.CONFLATED)

    /** What the frame loop takes: one element for each frame asked for since the last. */
    val requests: ReceiveChannel<Unit> get() = pending

    fun requestRender() {
        pending.trySend(Unit)
    }

    fun refresh() = requestRender()

    fun update() = requestRender()
}
