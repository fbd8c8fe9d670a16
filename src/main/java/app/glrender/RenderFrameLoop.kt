package app.glrender

import android.os.SystemClock
import android.view.Choreographer
import app.download.GlStatusLogger
import app.exitdialog.RenderOptions
import app.render4.DrawableView
import app.render4.SurfaceState
import app.render.EventChannel
import app.export4.execute
import app.sessionflow.GuardedResource
import arrow.resilience.Schedule
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.yield
import kotlin.time.Duration.Companion.seconds

/** Frame loop that runs on the GL worker dispatcher. */
class RenderFrameLoop(
    val state: GuardedResource,
    val glOptions: RenderOptions,
    val surface: SurfaceState,
    val renderer: DrawableView,
    val receiver: EventChannel?,
    val worker: HandlerDispatcher,
) {
    /**
     * Holds the resource for the whole frame loop. The schedule (arrow's) runs the frame step again
     * one second after it ends in a Left, at most twice more, and logs each Left (GlStatusLogger 3, 4).
     */
    suspend fun run() {
        state.execute(EglThreadReleaser(2, null))
        val choreographer = Choreographer.getInstance()
        @Suppress("UNCHECKED_CAST")
        val schedule = Schedule.spaced<Any?>(1.seconds).and(Schedule.recurs(2))
            .doWhile(GlStatusLogger(3, 3, null) as suspend (Any?, Any?) -> Boolean)
            .log(GlStatusLogger(3, 4, null) as suspend (Any?, Any?) -> Unit)
        val frameStep = ChoreographerStartJob(
            glOptions,
            surface,
            renderer,
            receiver,
            choreographer,
            worker,
        )
        schedule.repeat { frameStep.start() }
    }

    companion object {
        /** Waits for the next Choreographer frame while the surface state is set; else yields and reads the clock. */
        @JvmStatic
        suspend fun awaitFrameNanos(
            surface: SurfaceState,
            choreographer: Choreographer,
            worker: HandlerDispatcher,
        ): Long =
            if (surface.keepScreenOn.value) {
                // Suspends until this thread's Choreographer posts a frame callback, so frames
                // pace to vsync only while keepScreenOnState is true.
                suspendCancellableCoroutine { cont ->
                    choreographer.postFrameCallback(
                        FrameResumer(
                            cont,
                            worker,
                            1,
                        ),
                    )
                }
            } else {
                // Yielding lets other work on the worker dispatcher run, so the loop cannot
                // monopolize the thread.
                yield()
                // System.nanoTime reads the same monotonic clock as the frame time
                // Choreographer reports.
                System.nanoTime()
            }
    }
}
