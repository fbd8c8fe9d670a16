package app.render

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel

/**
 * The render control of a GL view: the editor's canvas and the reels maker ask the view's frame
 * loop (FrameDrawLoop) for a new frame through it ([requestRender]; [refresh] and [update] are the same request).
 * Requests made before the frame loop takes one from [channel] fold into that one; each draws [burstCount] frames.
 */
class EventChannel {
    private val pending = Channel<Unit>(Channel.CONFLATED)

    /** What the frame loop takes: one element for each frame asked for since the last. */
    val channel: ReceiveChannel<Unit> get() = pending

    /** No caller asks for more than one frame a request. */
    val burstCount: Int get() = 1

    fun requestRender() {
        pending.trySend(Unit)
    }

    fun refresh() = requestRender()

    fun update() = requestRender()
}
