package app.framesource

import app.concurrent.AtomicFlag
import app.frame.Frame
import app.frame.FrameAllocator
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import app.media.MediaStream
import app.media.PacketAllocator
import media.codec.BaseMediaCodecDecoder
import app.media.codec.Decoder
import app.media.demuxer.Demuxer
import app.util.Logger2
import arrow.core.Either
import arrow.core.getOrElse
import arrow.core.nonFatalOrThrow
import arrow.core.raise.either
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Demuxes and decodes a single media stream into frames.
 *
 * [initializeStreams] prepares the decoder, [seekAndDecode] seeks and runs the
 * pipeline stages on their own coroutine scope, [releaseResources] tears everything down.
 */
internal class DecodePipeline(
    private val demuxer:  Demuxer,
    private val decoder:  Decoder,
    private val stream:      MediaStream,
    packetAllocator: PacketAllocator,
    frameAllocator:          FrameAllocator,
    private val dispatcherFactory:    Provider<out CoroutineDispatcher>,
    private val startTime:  Long,
) {
    private val queueCapacity = (decoder as BaseMediaCodecDecoder).handleCode
    private val pipeline = FramePipeline(
        packetAllocator = packetAllocator,
        frameAllocator  = frameAllocator,
        stream          = stream,
    )

    // Each stage reports whether it should be run again; errors are raised as Left.
    private suspend fun processFrameOrFalse(): Either<FrameSourceError, Boolean> = either {
        // keepGoing stays true if the pipeline never calls the lambda, so the worker loops again;
        // a Left from bind() exits the either block before keepGoing is read.
        var keepGoing = true
        pipeline.processFrame { packet -> keepGoing = demuxer.readPacket(stream, packet).bind() }
        keepGoing
    }

    private suspend fun decodePacketOrFalse(): Either<FrameSourceError, Boolean> = either {
        var keepGoing = true
        pipeline.decodePacket { packet -> keepGoing = decoder.queuePacket(packet).bind() }
        keepGoing
    }

    private suspend fun transformPendingOrFalse(): Either<FrameSourceError, Boolean> = either {
        var keepGoing = true
        pipeline.transformPending { frame -> keepGoing = decoder.dequeueFrame(frame).bind() }
        keepGoing
    }

    private suspend fun transformPacketsOrFalse(): Either<FrameSourceError, Boolean> = either {
        var keepGoing = true
        pipeline.transformPackets { frame -> keepGoing = decoder.releaseFrame(frame).bind() }
        keepGoing
    }

    suspend fun initializeStreams() {
        (decoder as BaseMediaCodecDecoder).startCodec()
        (decoder as BaseMediaCodecDecoder).start()
    }

    suspend fun releaseResources() {
        Logger2.debug("ActiveFrameSource") { "Releasing frame source" }
        demuxer.release()
        pipeline.packetPool.channel.close()
        pipeline.packets.cancel()
        pipeline.framePool.channel.close()
        pipeline.frames.cancel()
        pipeline.output.cancel()
        (decoder as BaseMediaCodecDecoder).releaseCodec()
        return
    }

    suspend fun seekAndDecode(
        position: Long,
        options: DecodeOptions,
        onFrame: suspend (Frame) -> Unit,
    ): Either<FrameSourceError, Unit> = either {
        try {
            // The whole seek and decode runs under stopMutex, so a concurrent seekAndDecode waits
            // until this call's workers are joined.
            stopMutex.withLock {
                (decoder as BaseMediaCodecDecoder).flush()
                demuxer.seekTo(position)
                (decoder as BaseMediaCodecDecoder).start()
                // Pipeline state is reset only after the decoder has been flushed and restarted at
                // the new position.
                pipeline.reset()
                val failed = AtomicFlag(false)
                val running = AtomicFlag(true)
                // A fresh scope per call; an uncaught failure in any stage sets failed, which ends
                // the other workers' loops at their next check.
                val scope = CoroutineScope(
                    Dispatchers.Default + Job() + CoroutineExceptionHandler { _, throwable ->
                        failed.set(true)
                        running.set(false)
                        Logger2.warn("ActiveFrameSource") { "Stage failed in ${this@DecodePipeline}: $throwable" }
                    }
                )
                channelFlow<Unit> {
                    val workers = listOf(
                        scope.launch { while (!failed.get() && processFrameOrFalse().getOrElse { false }) Unit },
                        scope.launch { while (!failed.get() && decodePacketOrFalse().getOrElse { false }) Unit },
                        scope.launch { while (!failed.get() && transformPendingOrFalse().getOrElse { false }) Unit },
                        scope.launch { while (!failed.get() && transformPacketsOrFalse().getOrElse { false }) Unit },
                    )
                    pipeline.collectFrames(options, onFrame)
                    running.set(false)
                    // Workers stop only when a stage returns false, yields a Left, or failed is
                    // set; joinAll waits for all four before the scope is cancelled.
                    workers.joinAll()
                    scope.cancel()
                }.collect()
            }
        } catch (t: Throwable) {
            // Fatal throwables, including cancellation, are rethrown instead of becoming a Left.
            val error = t.nonFatalOrThrow()
            // StreamException already carries a FrameSourceError, so it is raised unchanged and
            // not logged.
            if (error is StreamException) raise(error.error)
            Logger2.warn("ActiveFrameSource") { "Decoding failed in ${this@DecodePipeline}: $error" }
            raise(ProcessingError(error))
        }
    }

    private val stopMutex: Mutex = Mutex()

}
