/*
 * Starts GL rendering. It takes the options, the renderer and the optional control channel from a
 * GraphicsContext. It then creates a handler-thread dispatcher tagged "GLTextureView-" plus the
 * renderer's tag, and runs RenderFrameLoop on that dispatcher.
 */
package app.glrender

import app.analytics3.createHandlerThreadDispatcher
import app.export4.execute
import app.render4.SurfaceState
import app.sessionflow.GuardedResource
import kotlinx.coroutines.withContext

/** Creates the GL worker dispatcher and runs the frame loop on it. */
class GraphicsContextSetup(
    val context: GraphicsContext,
    val surface: SurfaceState,
) {
    suspend fun setup(state: GuardedResource) {
        state.execute(EglThreadReleaseLambda(2, null))
        val glOptions = context.contextFactory
        val renderer = context.glRenderer
        val receiver = context.renderControl
        val worker = state.createHandlerThreadDispatcher(tag = "GLTextureView-" + renderer.tag)
        // immediate skips redispatching when the code already runs on the worker thread; setup
        // suspends until the loop returns.
        withContext(worker.immediate) {
            RenderFrameLoop(
                state,
                glOptions,
                surface,
                renderer,
                receiver,
                worker,
            ).run()
        }
    }
}
