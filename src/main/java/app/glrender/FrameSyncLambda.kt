/*
 * Wraps a frame wait as a suspend function, choosing at call time between FrameAwaiter.awaitFrame
 * and RenderFrameLoop.awaitFrameNanos.
 */
package app.glrender

import android.view.Choreographer
import app.render4.RenderState
import app.render4.SurfaceState
import kotlinx.coroutines.android.HandlerDispatcher

// kind 0 waits for a frame of a RenderState (FrameAwaiter, the SurfaceView form), kind 1 of a SurfaceState
class FrameSyncLambda private constructor(
    private val kind: Int,
    private val state: Any,
    private val choreographer: Choreographer,
    private val dispatcher: HandlerDispatcher,

    ) : suspend () -> Any? {

    /**
     * The only constructors pair kind 0 with a RenderState and kind 1 with a SurfaceState, which
     * keeps the casts in execute1 and execute2 matching the stored state.
     */
    internal constructor(state: RenderState, choreographer: Choreographer, dispatcher: HandlerDispatcher) :
            this(0, state, choreographer, dispatcher)

    constructor(state: SurfaceState, choreographer: Choreographer, dispatcher: HandlerDispatcher) :
            this(1, state, choreographer, dispatcher)

    override suspend fun invoke(): Any? {
        // Any kind other than 0 takes the SurfaceState path; only 0 and 1 can be set.
        return when (kind) {
            0 -> {
                this.execute1()
            }

            else -> {
                this.execute2()
            }
        }
    }

    private suspend fun execute1(): Any? =
        FrameAwaiter.awaitFrame(this.state as RenderState, this.choreographer, this.dispatcher)

    private suspend fun execute2(): Any? =
        RenderFrameLoop.awaitFrameNanos(this.state as SurfaceState, this.choreographer, this.dispatcher)

}
