/*
 * Decodes the video at uri and keeps textures for frames inside a fixed time range, tracked by
 * presentation time in the cache's secondary map. Construction needs a non-null frame rate, and it
 * launches prepare followed by monitorErrors on the instance's own scope. monitorErrors opens a
 * decode pipeline onto a Surface over the external texture and runs runProcessing, retrying
 * failures under a schedule. runProcessing seeks to the range start and renders spaced in-range
 * frames into textures, recycling displaced ones through remainingFramesInFixedRange. State moves
 * through Initialized, Preparing, Prepared and Processing, then to Error once retries end in
 * failure, unless it is already Released.
 */
package app.cache.eviction

import app.analytics3.TrackingHolder
import android.view.Surface
import arrow.core.raise.catch
import arrow.resilience.Schedule
import arrow.resilience.retryRaise
import content.provider.CodecType
import app.framesource.DecodePipeline
import app.framesource.DecoderError
import app.framesource.DemuxerError
import app.framesource.FrameMarker
import app.framesource.MediaOpener
import app.framesource.ProcessingError
import app.framesource.StreamErrorMessage
import app.gl.Texture
import app.network2.Dispatchers2
import app.render3.BackgroundTintHelper
import app.render3.ExternalTextureFrameCoroutine
import arrow.core.Either
import arrow.core.raise.either
import video.texture.ExternalTexture
import video.texture.FrameChannel
import logging.Logger2
import kotlinx.atomicfu.atomic
import kotlin.time.Duration
import kotlin.time.Duration.Companion.microseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.ConcurrentSkipListMap

/**
 * Processes a fixed range of frames from a video into Texture objects.
 */
class FixedRangeVideoFrameProcessor(
    val uri: String,
    val textureConfig: TextureConfig,
    val processingStrategy: FixedRange,
    internal val cache: TrackingHolder,
    private val sourceManager: MediaOpener,
    internal val renderer: BackgroundTintHelper,
    private val externalTexture: ExternalTexture,
    dispatcher: CoroutineDispatcher,
) {
    /**
     * A shared atomic counter gives each instance a distinct suffix, such as #0 then #1; the name
     * is used as the coroutine name and the log tag.
     */
    @JvmField val instanceName: String = "FixedRangeVideoFrameProcessor#${instanceCounter.getAndIncrement()}"
    /**
     * The scope has its own Job, so its coroutines are not children of any caller's scope.
     */
    internal val scope: CoroutineScope = CoroutineScope(dispatcher + Job() + CoroutineName(instanceName))


    // One frame period at the configured frame rate, plus a small margin
    internal val frameInterval = (1.seconds / processingStrategy.frameRate!!.toDouble()) + 100.microseconds

    // Exposed remaining frames in the active Fixed Range
    val remainingFramesInFixedRange = ConcurrentLinkedQueue<Texture>()

    @JvmField internal val mutableState = MutableStateFlow(PlaybackState.Initialized)
    val state: StateFlow<PlaybackState> = mutableState.asStateFlow()

    /**
     * Becomes true as soon as the coroutine is launched, not when preparation finishes, because
     * launch returns immediately.
     */
    @Volatile @JvmField
    internal var initialized = false

    init {
        // monitorErrors starts only after prepare returns.
        scope.launch {
            prepare()
            monitorErrors()
        }
        initialized = true
    }

    /**
     * Prepares resources for decoding
     * @return the outcome of the preparation
     */
    internal suspend fun prepare(): Either<Throwable, Unit> = either {
        mutableState.value = PlaybackState.Preparing

        // The buffer allocation on the I/O dispatcher waits in FixedRangeVideoFrameProcessorRoles.kt.
    }

    /**
     * Seeks to the start of the fixed range and decodes frames into Texture objects.
     */
    private suspend fun runProcessing(pipeline: DecodePipeline) {
        val sampler = processingStrategy.sampler
        val range = sampler.range


        val seekTarget = range.start

        // Frames are delivered on the renderer's dispatcher.
        val dispatcher = renderer.dispatcher
        // The frame listener is attached before the streams are initialized, so frames posted to
        // the surface reach frameChannel.
        val frameChannel = FrameChannel(dispatcher, externalTexture)
        externalTexture.surfaceTexture.setOnFrameAvailableListener(frameChannel.frameListener)
        mutableState.update { PlaybackState.Prepared }
        pipeline.initializeStreams()
        mutableState.update { PlaybackState.Processing }

        // The sorted skip list makes lowerKey find the nearest earlier tracked time. A failed cast
        // throws inside monitorErrors' catch and is retried like any other failure.
        val tracking = cache.secondary as ConcurrentSkipListMap<Any, Texture>
        var priorDecodedCount = 0
        // The frame interval is one period plus 100 µs, so a frameRate of 10 gives 100.1 ms. A
        // frame is kept only if it is at least that far after the nearest earlier tracked time,
        // not the last decoded frame.
        val result = pipeline.seekAndDecode(
            timeUs = seekTarget,
            frameChannel = frameChannel,
        ) { frame ->
            priorDecodedCount++
            // A shown frame inside the range and at least one frame interval after the previous
            // tracked one is drawn into a texture (a remaining one first) and tracked by its time.
            val previous = tracking.lowerKey(frame.pts) as Duration?
            if (range.contains(frame.pts) && (previous == null || frame.pts - previous >= frameInterval)) {
                // Texture reuse or creation and the draw run on the renderer's dispatcher, the
                // same one FrameChannel delivers on.
                val texture = withContext(dispatcher) {
                    // A recycled texture is taken before a new one is allocated at the configured
                    // resolution.
                    val texture = remainingFramesInFixedRange.poll()
                        ?: renderer.createTexture(textureConfig.resolution.width, textureConfig.resolution.height)
                    ExternalTextureFrameCoroutine(externalTexture, renderer, texture)()
                    texture
                }
                // put returns any texture already stored at the same time, which can happen on a
                // retry. That texture goes back to the queue instead of being dropped.
                tracking.put(frame.pts, texture)?.let { remainingFramesInFixedRange.add(it) }
            }
        }
        // On a decode failure, every tracked texture returns to the queue and the map is emptied
        // before the error is thrown and retried.
        result.onLeft { failure ->
            val activeFrames = tracking.values.toList()
            tracking.clear() // revoke from lookup before returning

            activeFrames.forEach { texture ->
                remainingFramesInFixedRange.add(texture)
            }
            error(failure.toString())
        }

        val decodedCount = priorDecodedCount
        val virtualCount = tracking.keys.size
        // Fewer than 3 tracked frames counts as a failure. For example, 2 kept frames throws
        // "Retry (no data)", and the open and decode run again.
        if (virtualCount < 3) {
            error("Retry (no data)")
        }
    }

    internal suspend fun monitorErrors() {
        // Combined schedules continue only while every part continues. recurs(2) therefore caps
        // retries below recurs(10), with 1 s between attempts, and doWhile stops retrying once the
        // state is Released.
        Schedule.spaced<FrameMarker>(1.seconds).and(Schedule.recurs(10))
            .zipLeft(Schedule.recurs(2))
            .doWhile { _, _ -> mutableState.value != PlaybackState.Released }
            .log { error, _ -> Logger2.e(instanceName, { "Retrying: $error" }) }
            .retryRaise {
                // A thrown failure (no data, a failed decode) is retried as a ProcessingError.
                catch({
                    // A fresh Surface is created for each attempt and released in the outer
                    // finally, after the pipeline.
                    val surface = Surface(externalTexture.surfaceTexture)
                    try {
                        val pipeline = sourceManager.open(uri, CodecType.Video, surface).bind()
                        try {
                            runProcessing(pipeline)
                        } finally {
                            // NonCancellable lets the pipeline release finish even when the
                            // coroutine is being cancelled.
                            withContext(NonCancellable) { pipeline.releaseResources() }
                        }
                    } finally {
                        surface.release()
                    }
                }) { raise(ProcessingError(it)) }
            }
            .onLeft {
                // Each error type gets its own message; ProcessingError includes the full stack
                // trace.
                val message = when (it) {
                    is DemuxerError -> "Demuxer error ${it.error}"
                    is ProcessingError -> "Error during processing ${it.throwable.stackTraceToString()}"
                    is StreamErrorMessage -> "Stream error ${it.message}"
                    is DecoderError -> "Decoder error ${it.error}"
                }
                Logger2.e(instanceName, { message })
                // Once retries end in failure, the state becomes Error, except that a released
                // processor stays Released.
                mutableState.update {
                    when (it) {
                        PlaybackState.Released -> PlaybackState.Released
                        else -> PlaybackState.Error
                    }
                }
            }
    }

    private companion object {
        /**
         * The counter is shared by all instances, and its atomic increment keeps numbers distinct
         * under concurrent construction.
         */
        private val instanceCounter = atomic(0)
    }

}
