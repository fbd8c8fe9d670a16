package app.glrender

import android.view.Choreographer
import app.render4.RenderState
import kotlinx.coroutines.android.HandlerDispatcher

// FrameSyncLambda's kind 0 (a RenderState's frame, FrameAwaiter.awaitFrame), verbatim: FrameAwaiter is
// listed (the SurfaceView form waits on android.support.v4.media.session.j, held nowhere).

    constructor(state: RenderState, choreographer: Choreographer, dispatcher: HandlerDispatcher) :
            this(0, state, choreographer, dispatcher)

            0 -> {
                this.execute1()
            }

    private suspend fun execute1(): Any? =
        FrameAwaiter.awaitFrame(this.state as RenderState, this.choreographer, this.dispatcher)
