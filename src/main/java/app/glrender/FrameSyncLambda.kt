package app.glrender

import android.view.Choreographer
import app.render4.SurfaceState
import kotlinx.coroutines.android.HandlerDispatcher

// kind 0 waits for a frame of a RenderState, kind 1 of a SurfaceState (kind 0's constructor and branch wait
// verbatim in FrameSyncLambdaRoles.kt on the listed FrameAwaiter, the SurfaceView form)
class FrameSyncLambda private constructor(
    private val kind: Int,
    private val state: Any,
    private val choreographer: Choreographer,
    private val dispatcher: HandlerDispatcher,

    ) : suspend () -> Any? {

    /**
     * The private constructor is only reachable through these two, so kind and the stored state's
     * type always agree.
     */
    constructor(state: SurfaceState, choreographer: Choreographer, dispatcher: HandlerDispatcher) :
            this(1, state, choreographer, dispatcher)

    /**
     * The cast in each branch matches the type the chosen constructor stored under that kind.
     */
    override suspend fun invoke(): Any? {
        return when (kind) {
            else -> {
                this.execute2()
            }
        }
    }

    private suspend fun execute2(): Any? =
        RenderFrameLoop.awaitFrameNanos(this.state as SurfaceState, this.choreographer, this.dispatcher)

}
