/*
 * Drives render setup on the GL handler thread: after executing an EglThreadReleaser on the
 * guarded resource, it repeats a SurfaceRenderStarter under an Arrow schedule and logs each
 * decision. Every attempt gets the same options, state, view, holder, dispatcher and this thread's
 * Choreographer. The companion's awaitFrame is the frame wait used by FrameSyncLambda kind 0.
 */
package app.glrender

import android.os.SystemClock
import android.view.Choreographer
import app.download.GlStatusLogger
import app.exitdialog.RenderOptions
import app.export4.execute
import app.render4.DrawableView
import app.render4.RenderState
import app.sessionflow.GuardedResource
import app.render.EventChannel as SurfaceHolder2
import arrow.resilience.Schedule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.yield
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class FrameAwaiter(
    private val flow: GuardedResource,
    private val source: RenderOptions,
    private val state: RenderState,
    private val sizer: DrawableView,
    private val holder: SurfaceHolder2?,
    private val dispatcher: HandlerDispatcher

) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        this.flow.execute(EglThreadReleaser(2, null))
        // Choreographer.getInstance returns the calling thread's instance, so this must run on the
        // dispatcher's looper thread, where withContext placed it.
        val choreographer = Choreographer.getInstance()
        // The spaced and recurs schedules joined with and continue only while both do: the starter
        // runs once, then up to two more times one second apart, stopping early once the doWhile
        // predicate returns false.
        @Suppress("UNCHECKED_CAST")
        Schedule.spaced<Any?>(1.toDuration(DurationUnit.SECONDS)).and(Schedule.recurs(2))
            .doWhile(GlStatusLogger(3, 1, null) as suspend (Any?, Any?) -> Boolean)
            .log(GlStatusLogger(3, 2, null) as suspend (Any?, Any?) -> Unit)
            .repeat(
            SurfaceRenderStarter(
                source = this.source,
                state =  this.state,
                sizer = this.sizer,
                holder = this.holder,
                choreographer =  choreographer,
                dispatcher = this.dispatcher
            )
        )
    }

    companion object {
        // Waits for the next frame while the flag is set, otherwise yields and reports the current time.
        @JvmStatic
        suspend fun awaitFrame(
            state: RenderState,
            choreographer: Choreographer,
            dispatcher: HandlerDispatcher
        ): Any? {
            return when (state.isLoopingState.value as Boolean) {
                // Posts a frame callback holding the continuation, so this suspends until the next
                // frame.
                true -> suspendCancellableCoroutine { cont ->
                    choreographer.postFrameCallback(FrameResumer(cont, dispatcher, 0))
                }

                else -> {
                    // Even without looping, yield lets other work on the thread run before the
                    // time is returned.
                    yield()
                    // System.nanoTime reads the same monotonic clock as the frame time
                    // Choreographer reports.
                    System.nanoTime()
                }
            }
        }
    }
}
