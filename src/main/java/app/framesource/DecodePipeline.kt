package app.framesource

import app.media11.ResourceHolder
import java.util.concurrent.atomic.AtomicInteger
import app.frame2.DataFrame as Frame
import app.reel.buffer.FrameAllocator
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import app.buffer.DataPacket
import app.functional.Raised
import app.media.MediaStream
import app.output.RenderOutput
import app.scope.BitFlags
import buffers.FrameBufferPool as PacketAllocator
import codec.BufferFlag
import media.codec.BaseMediaCodecDecoder
import media.codec.Decoder
import media.codec.flush
import media.codec.startCodec
import media.demuxer.DemuxerInterface as Demuxer
import app.logging.Logger2
import packet.InputPacket
import packet.PacketFlag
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
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.time.Duration

/**
 * Demuxes and decodes a single media stream into frames.
 *
 * [initializeStreams] prepares the decoder, [seekAndDecode] seeks and runs the
 * pipeline stages on their own coroutine scope, [releaseResources] tears everything down.
 */
class DecodePipeline(
    private val demuxer:  Demuxer,
    @JvmField val decoder:  Decoder<InputPacket, Frame>,
    private val stream:      MediaStream,
    packetAllocator: PacketAllocator,
    frameAllocator:          FrameAllocator,
    private val dispatcherFactory:    Provider<out CoroutineDispatcher>,
    val durationHint:  Duration,
) {
    @JvmField internal val queueCapacity = (decoder as BaseMediaCodecDecoder).handleCode
    private val pipeline = FramePipeline(
        packetAllocator = packetAllocator,
        frameAllocator  = frameAllocator,
        stream          = stream,
    )

    // Each stage reports whether it should be run again (until its item ends the stream: PacketFlag 16,
    // BufferFlag 4); errors are raised as Left.
    private suspend fun processFrameOrFalse(): Either<FrameMarker, Boolean> = either {
        // keepGoing stays true if the pipeline never calls the lambda, so the worker loops again;
        // a Left from bind() exits the either block before keepGoing is read.
        var keepGoing = true
        pipeline.processFrame { frame -> keepGoing = decoder.onNode(frame).going { frame.ended }.bind(); frame }
        keepGoing
    }

    private suspend fun decodePacketOrFalse(): Either<FrameMarker, Boolean> = either {
        var keepGoing = true
        pipeline.decodePacket { packet -> keepGoing = demuxer.readPacket(stream, packet).mapLeft(::DemuxerError).map { !packet.ended }.bind(); packet }
        keepGoing
    }

    private suspend fun transformPendingOrFalse(): Either<FrameMarker, Boolean> = either {
        var keepGoing = true
        pipeline.transformPending { frame -> keepGoing = decoder.onBlock(frame).going { frame.ended }.bind(); frame }
        keepGoing
    }

    private suspend fun transformPacketsOrFalse(): Either<FrameMarker, Boolean> = either {
        var keepGoing = true
        pipeline.transformPackets { packet -> keepGoing = decoder.onPort(packet).going { packet.ended }.bind(); packet }
        keepGoing
    }

    // The decoder's Left is app.output's step error, a RenderOutput, wrapped as ResultWrapper does.
    private inline fun Raised<Unit>.going(ended: () -> Boolean): Either<FrameMarker, Boolean> =
        mapLeft { DecoderError(it as RenderOutput) }.map { !ended() }

    private val InputPacket.ended get() = BitFlags.has((this as DataPacket).flags, PacketFlag(16))
    private val Frame.ended get() = BitFlags.has(flags, BufferFlag(4))

    suspend fun initializeStreams() {
        (decoder as BaseMediaCodecDecoder).startCodec()
        (decoder as BaseMediaCodecDecoder).start()
    }

    suspend fun releaseResources() {
        Logger2.debug("ActiveFrameSource") { "Releasing frame source" }
        demuxer.release()
        pipeline.packetBuffer.signal.close()
        pipeline.packetChannel.cancel()
        pipeline.frameBuffer.signal.close()
        pipeline.readyFrames.cancel()
        pipeline.pendingFrames.cancel()
        BaseMediaCodecDecoder.releaseCodec(decoder as BaseMediaCodecDecoder)
        return
    }

    suspend fun seekAndDecode(
        timeUs: Duration,
        frameChannel: FrameChannel,
        onFrame: suspend (Frame) -> Unit,
    ): Either<FrameMarker, Unit> = decode(timeUs) { collectFrames(frameChannel, onFrame) }

    /**
     * Seeks to [timeUs] and runs the stages while [block] takes the decoded frames from the pipeline
     * ([FramePipeline.takeReady], each handed back by [FramePipeline.submitFrame]); the stages are
     * stopped once it returns.
     */
    suspend fun <T> decode(
        timeUs: Duration,
        block: suspend FramePipeline.() -> T,
    ): Either<FrameMarker, T> = either {
        try {
            // The whole seek and decode runs under stopMutex, so a concurrent seekAndDecode waits
            // until this call's workers are joined.
            stopMutex.withLock {
                (decoder as BaseMediaCodecDecoder).flush()
                demuxer.seekTo(timeUs)
                (decoder as BaseMediaCodecDecoder).start()
                // Pipeline state is reset only after the decoder has been flushed and restarted at
                // the new position.
                pipeline.refill()
                val failed = ResourceHolder(false)
                val running = ResourceHolder(true)
                // A fresh scope per call; an uncaught failure in any stage sets failed, which ends
                // the other workers' loops at their next check (DecodeErrorHandler, which logs it
                // while the block runs).
                val scope = CoroutineScope(
                    Dispatchers.Default + Job() + DecodeErrorHandler(CoroutineExceptionHandler.Key, failed, running, this@DecodePipeline)
                )
                channelFlow<T> {
                    val workers = listOf(
                        scope.launch { while (!failed.isSet() && processFrameOrFalse().getOrElse { false }) Unit },
                        scope.launch { while (!failed.isSet() && decodePacketOrFalse().getOrElse { false }) Unit },
                        scope.launch { while (!failed.isSet() && transformPendingOrFalse().getOrElse { false }) Unit },
                        scope.launch { while (!failed.isSet() && transformPacketsOrFalse().getOrElse { false }) Unit },
                    )
                    val result = pipeline.block()
                    (running.target as AtomicInteger).set(0)
                    // The block may return before the stream ends (the decoder drops the codec's
                    // end-of-stream output), so the workers are cancelled, then joined.
                    scope.cancel()
                    workers.joinAll()
                    send(result)
                }.single()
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
