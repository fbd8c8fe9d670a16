package app.export4

import android.opengl.GLES20
import app.core.WorldBuilder
import app.egl.fence.EglFences
import app.export2.ExportContext
import app.transcode.RenderStep
import clock.InstantSourceReset
import app.timeline2.ManualInstantSource
import export.AnimationDescription
import export.ExportConfig
import export.ImageDescription
import export.VideoDescription
import kotlinx.coroutines.CompletableDeferred
import kotlinx.datetime.Clock
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlin.time.times

class FrameRenderer(
    config: ExportConfig,
    @JvmField val app: WorldBuilder,
    private val readySignal: CompletableDeferred<() -> Unit>,
    suppliedFrameRate: Int?,
) : RenderStep {
    /**
     * startTime is fixed at construction, and every seek is an offset from it, so a given frame
     * number always maps to the same instant.
     */
    private val startTime = Clock.System.now()

    // Image exports don't advance time; otherwise each frame lasts one second divided by the frame rate.
    private val frameDurationNanos: Duration =
        when (config) {
            is ImageDescription -> 0
            is VideoDescription -> suppliedFrameRate ?: config.frameRate
            is AnimationDescription -> suppliedFrameRate ?: config.frameRate
        }.run {
            // A rate of zero gives a zero frame duration instead of dividing by zero. At 30 fps
            // each frame lasts 1 s / 30, about 33.3 ms.
            if (this == 0) Duration.ZERO else 1.seconds / this
        }

    /**
     * At 30 fps, frame 90 lands 3 s after startTime. With a zero rate, every frame lands on
     * startTime.
     */
    fun seekFrame(newFrameNumber: Int, updateProgress: Int) {
        // Offset is derived from the frame number rather than accumulated from the previous position.
        val nextHeadOffset = newFrameNumber * frameDurationNanos

        with(app) {
            world.send(ManualInstantSource(startTime.at(nextHeadOffset)))
            world.send(ExportContext(newFrameNumber, updateProgress))
            extract()
            EglFences.waitFence(50.milliseconds)
        }
    }

    fun seekTime(relativeHeadNanos: Duration) {
        with(app) {
            world.send(ManualInstantSource(startTime.at(relativeHeadNanos)))
            extract()
            EglFences.waitFence(50.milliseconds)
        }
    }

    fun drainAndRun() {
        with(app) {
            // Reset the clock to the start time.
            world.send(InstantSourceReset(startTime))
            world.send(ManualInstantSource(startTime))

            // Publish an empty ExportContext
            world.send(ExportContext())

            // 1. The Drain Loop
            do {
                flushFrame()
            } while (!readySignal.isCompleted)

            // 2. The Action
            EglFences.waitFence(300.milliseconds)
            // getCompleted() is valid only once readySignal is complete, which the loop above
            // guarantees. The loop keeps flushing frames until then.
            readySignal.getCompleted().invoke()

            // 3. The Cooldown
            repeat(5) {
                flushFrame()
            }
        }
    }

    fun flushFrame() {
        app.extract()
        // Submit pending GL commands
        GLES20.glFlush()
        // Wait until the GPU has executed all pending commands
        GLES20.glFinish()
        EglFences.waitFence(50.milliseconds)
    }
}
