/*
 * Starts rendering for a guarded resource by creating a handler-thread dispatcher, tagged from the
 * renderer's tag, and running a FrameAwaiter on it.
 */
package app.glrender

import app.analytics3.createHandlerThreadDispatcher
import app.render4.RenderState
import app.sessionflow.GuardedResource
import kotlinx.coroutines.withContext

internal class AllocateBuffersContinuation(
    private val graphics: GraphicsContext,
    private val state: RenderState

) : suspend (GuardedResource) -> Unit {

    override suspend fun invoke(flow: GuardedResource) {
        val source = this.graphics.contextFactory
        val sizer = this.graphics.glRenderer
        val holder = this.graphics.renderControl
        val dispatcher = flow.createHandlerThreadDispatcher(
            tag = "GLSurfaceView-${sizer.tag}"
        )
        // The immediate form runs the awaiter without a fresh dispatch when the caller is already
        // on that handler thread.
        withContext(
            dispatcher.immediate,
            FrameAwaiter(flow, source, state, sizer, holder, dispatcher)
        )
    }
}
