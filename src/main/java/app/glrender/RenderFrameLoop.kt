package app.glrender

import android.os.SystemClock
import android.view.Choreographer
import app.combine.BufferStep
import app.combine.FlowBuilder
import app.combine.TimeStep
import app.conditions.StepCondition
import app.exitdialog.RenderOptions
import app.merge.StepMerger
import app.render4.DrawableView
import app.render4.SurfaceState
import app.render.EventChannel
import app.sessionflow.GuardedResource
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
     * Holds the resource for the whole frame loop. The schedule combines a one-second time step, a
     * buffer of 2 and a merger, then applies two step conditions before each frame step runs.
     */
    suspend fun run() {
        state.resource.withResource(FrameLoopResourceBlock(2, null))
        val choreographer = Choreographer.getInstance()
        val schedule = FlowBuilder.withStepFilter(
            FlowBuilder.withStepCheck(
                FlowBuilder.combineSteps(
                    TimeStep(1.seconds, null),
                    BufferStep(2, null),
                    StepMerger(),
                ),
                StepCondition(3, 3, null),
            ),
            StepCondition(3, 4, null),
        )
        val frameStep = ColorFill(
            glOptions,
            surface,
            renderer,
            receiver,
            choreographer,
            worker,
            null,
        )
        FlowBuilder.runSteps(schedule, frameStep)
    }

    companion object {
        /** Waits for the next Choreographer frame while the surface state is set; else yields and reads the clock. */
        @JvmStatic
        suspend fun awaitFrameNanos(
            surface: SurfaceState,
            choreographer: Choreographer,
            worker: HandlerDispatcher,
        ): Long =
            if (surface.keepScreenOnState.value) {
                // Suspends until this thread's Choreographer posts a frame callback, so frames
                // pace to vsync only while keepScreenOnState is true.
                suspendCancellableCoroutine { cont ->
                    choreographer.postFrameCallback(
                        FrameClockBridge(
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
                // elapsedRealtimeNanos keeps counting through deep sleep, unlike the frame time
                // Choreographer reports.
                SystemClock.elapsedRealtimeNanos()
            }
    }
}
