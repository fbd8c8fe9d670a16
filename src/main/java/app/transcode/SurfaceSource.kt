/*
 * Encodes video by drawing frames through a FrameRenderer onto an EGL surface that feeds an
 * encoder, stamping each frame with a time derived from its index and the frame rate. The
 * constructor builds the encoder MediaFormat from Config and fixes the frame count. Calls are
 * expected in this order: detach stores the session, readFrame takes the session's decoderState as
 * the surface, next renders on a single-thread dispatcher, and poll frees the surface and the
 * executor. Progress goes to TimeoutGate: state moves through Started, Running and Finished,
 * attempts holds the total frame count, and failures holds the number of frames submitted so far.
 */
package app.transcode

import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.opengl.EGL14
import android.opengl.EGLExt
import android.os.Build
import app.export4.FrameRenderer
import app.gl.egl.EglCore
import app.datatypes.DataSize
import app.logging.Logger
import app.media12.CodecHandler
import app.media12.DecodeState
import app.media12.TimeoutGate
import kotlin.math.floor
import kotlin.math.roundToInt
import kotlin.time.DurationUnit
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

/**
 * Implements a direct render-to-surface method for encoding.
 */
class SurfaceSource(
    private val renderInterface: FrameRenderer,
    private val config: Config,
    private val status: TimeoutGate
) : CodecHandler {
    private val format: MediaFormat
    private var surface: EglCore? = null
    private val executor = Executors.newSingleThreadExecutor()
    private val scope = CoroutineScope(executor.asCoroutineDispatcher())
    private val frameRate: Int
    /**
     * Total frames to render, fixed at construction.
     */
    @JvmField val frameCount: Int
    private var outputTarget: app.media12.CodecSession? = null

    init {
        val (width, height, mime, bitRate, frameRate, iFrameInterval) = config
        val opts = MediaFormat.createVideoFormat(mime, width, height)
        opts.setInteger(
            MediaFormat.KEY_COLOR_FORMAT,
            MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface
        )
        opts.setInteger(
            MediaFormat.KEY_BIT_RATE,
            DataSize.saturateUnsigned(bitRate.bytes).toInt()
        )
        opts.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate)
        // From API 25 the key accepts a float, so fractional seconds are kept. Older versions
        // truncate to whole seconds, so 1.5 s becomes 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            opts.setFloat(
                MediaFormat.KEY_I_FRAME_INTERVAL,
                iFrameInterval.toDouble(DurationUnit.SECONDS).toFloat()
            )
        } else {
            opts.setInteger(
                MediaFormat.KEY_I_FRAME_INTERVAL,
                iFrameInterval.inWholeSeconds.toInt()
            )
        }
        Logger.info("SurfaceSource") { "Output format: $opts" }
        this.format = opts
        this.frameRate = frameRate

        // Number of frames that cover the configured duration.
        this.frameCount = floor(config.duration.toDouble(DurationUnit.SECONDS) * frameRate)
            .roundToInt()
    }

    /**
     * Must run after detach; otherwise surface stays null and next fails with "No Surface".
     */
    override suspend fun readFrame() {
        surface = outputTarget?.decoderState
    }

    override suspend fun next() = withContext(scope.coroutineContext) {
        status.state.set(DecodeState.Started)

        val outlineSurface = surface ?: error("No Surface")
        val encoder = outputTarget ?: error("No target")

        // Make EGL surface current.
        if (!outlineSurface.makeCurrent()) {
            // The failure is only logged; rendering still goes ahead.
            Logger.error("SurfaceSource") { "Failed to make EGL surface current" }
        }

        // Runs once, after the surface is made current and before any frame is drawn.
        renderInterface.drainAndRun()
        status.state.set(DecodeState.Running)

        status.attempts.set(frameCount)
        Logger.info("SurfaceSource") { "Rendering $frameCount frames" }
        var frameIndex = 0
        while (frameIndex < frameCount) {
            Logger.info("SurfaceSource") { "Rendering frame $frameIndex of $frameCount" }

            // Draw the current frame.
            renderInterface.seekFrame(frameIndex, frameCount)

            // Set the presentation timestamp in nanoseconds.
            val timeStampNs = frameIndex * 1_000_000_000L / frameRate
            // The time is computed in Long, so frameIndex times 1e9 cannot overflow Int. For
            // example, frame 45 at 30 fps gives 1,500,000,000 ns.
            EGLExt.eglPresentationTimeANDROID(
                outlineSurface.display,
                outlineSurface.eglSurface,
                timeStampNs
            ).also {
                // A pending EGL error aborts the whole encode with an exception, while a plain
                // false return is only logged.
                val eglError = EGL14.eglGetError()
                if (eglError != EGL14.EGL_SUCCESS) {
                    val msg = "eglPresentationTimeANDROID: EGL error 0x ${eglError.toString(16)}"
                    throw RuntimeException(msg)
                }

                if (!it) {
                    Logger.error("SurfaceSource") { "Failed setting presentation time" }
                }
            }

            // Submit the frame to the encoder.
            if (!outlineSurface.swapBuffers()) {
                Logger.error("SurfaceSource") { "Failed swapping buffers" }
            }
            // After frame 0 is submitted this becomes 1, so when the loop ends it equals
            // frameCount.
            status.failures.set(frameIndex + 1)

            // Lets cancellation of the scope take effect between frames.
            yield()
            frameIndex++
        }

        // The renderer's app is shut down and the session released before the state is marked
        // Finished.
        renderInterface.app.shutdown()
        encoder.release()
        status.state.set(DecodeState.Finished)
        Logger.info("SurfaceSource") { "Finished encoding" }
    }

    override val mediaFormat: MediaFormat
        get() = format

    override fun detach(outputTarget: app.media12.CodecSession) {
        this.outputTarget = outputTarget
    }

    /**
     * Can run whether or not next has finished; the surface release is skipped if readFrame never
     * set one.
     */
    override suspend fun poll() {
        surface?.release()
        executor.shutdown()
        scope.cancel()
    }
}
