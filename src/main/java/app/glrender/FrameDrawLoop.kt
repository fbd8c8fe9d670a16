package app.glrender

import app.config.attributes.EglSurface
import app.render.EventChannel
import app.render4.DrawableView
import effect2.Releasable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.isActive

/**
 * Per-frame render loop. It draws a first frame, then loops while the coroutine is active.
 *
 * With an [eventChannel], each signal received from it draws a burst of at least one frame
 * ([EventChannel.burstCount]). Without one, frames are drawn back to back.
 *
 * [mode] decides where [syncDrawCall] runs in the signalled loop: once before waiting for the signal,
 * or before each frame of the burst.
 */
class FrameDrawLoop(
    private val mode: Int,
    private val eventChannel: EventChannel?,
    private val eglSurface: EglSurface,
    private val drawable: DrawableView,
    private val syncDrawCall: FrameSyncLambda,
    private val frameTimestampNs: Ref.LongRef,
    private val releasable: Releasable
) {
    /**
     * Mode 0 draws with drawFrame; every other value, not only MODE_CONTINUOUS, takes the else
     * branch and draws with drawFrameTimed.
     */
    suspend fun runFrames(afterPreRelease: () -> Unit) = when (mode) {
        MODE_EVENT_DRIVEN -> {
            syncDrawCall.invoke()
            SurfaceFrameSetup.drawFrame(frameTimestampNs, drawable, releasable, eglSurface)
            // Runs once, after the first frame is swapped and before any loop, so it is reached
            // even if the coroutine is already cancelled.
            afterPreRelease()
            if (eventChannel != null) {
                while (kotlinx.coroutines.currentCoroutineContext().isActive) {
                    syncDrawCall.invoke()
                    eventChannel.channel.receive()
                    // A count of zero or less still draws one frame per signal: 0 gives 1, 3 gives
                    // 3.
                    val burstCount = maxOf(eventChannel.burstCount, 1)
                    // The draw calls do not suspend, so a burst always finishes before isActive is
                    // checked again.
                    repeat(burstCount) {
                        SurfaceFrameSetup.drawFrame(frameTimestampNs, drawable, releasable, eglSurface)
                    }
                }
            } else {
                // With no channel nothing waits between frames, so the loop only stops when
                // isActive turns false.
                while (kotlinx.coroutines.currentCoroutineContext().isActive) {
                    syncDrawCall.invoke()
                    SurfaceFrameSetup.drawFrame(frameTimestampNs, drawable, releasable, eglSurface)
                }
            }
        }
        else -> {
            syncDrawCall.invoke()
            SurfaceFrameSetup.drawFrameTimed(frameTimestampNs, drawable, releasable, eglSurface)
            afterPreRelease()
            if (eventChannel != null) {
                while (kotlinx.coroutines.currentCoroutineContext().isActive) {
                    // Unlike mode 0, no sync runs before waiting; each frame of the burst syncs
                    // first.
                    eventChannel.channel.receive()
                    val burstCount = maxOf(eventChannel.burstCount, 1)
                    repeat(burstCount) {
                        syncDrawCall.invoke()
                        SurfaceFrameSetup.drawFrameTimed(frameTimestampNs, drawable, releasable, eglSurface)
                    }
                }
            } else {
                while (kotlinx.coroutines.currentCoroutineContext().isActive) {
                    syncDrawCall.invoke()
                    SurfaceFrameSetup.drawFrameTimed(frameTimestampNs, drawable, releasable, eglSurface)
                }
            }
        }
    }

    companion object {
        /** Frame sync runs once per signal, before waiting on [eventChannel]. */
        const val MODE_EVENT_DRIVEN = 0

        /** Frame sync runs before every frame of a burst, after the signal arrives. */
        const val MODE_CONTINUOUS = 1
    }
}
