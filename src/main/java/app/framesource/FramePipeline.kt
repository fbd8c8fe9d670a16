package app.framesource

import app.reel.buffer.FrameAllocator
import buffers.FrameBufferPool
import app.channel.TimedQueue
import app.frame2.DataFrame
import app.media.MediaStream
import app.scope.BitFlags
import codec.BufferFlag
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.channels.Channel
import media.format.AndroidMediaFormat
import packet.InputPacket

class FramePipeline(
    private val packetAllocator: FrameBufferPool,
    private val frameAllocator: FrameAllocator,
    private val stream: MediaStream
) {
    /**
     * Target count for both packetBuffer and frameBuffer; refill tops each back up to this many.
     */
    private val bufferSize = 20
    val packetBuffer = TimedQueue<InputPacket>()
    val packetChannel = Channel<InputPacket>(Channel.BUFFERED)
    val frameBuffer = TimedQueue<DataFrame>()
    val readyFrames = Channel<DataFrame>(Channel.BUFFERED)
    /**
     * Unlimited capacity, so submitFrame never suspends.
     */
    val pendingFrames = Channel<DataFrame>(Channel.UNLIMITED)

    suspend fun takeReady(): DataFrame = readyFrames.receive()

    /**
     * Hands each decoded frame back for release (which renders it), waits until [frameChannel]
     * signals that it is shown, then hands it to [onFrame], which may draw the shown frame; ends
     * after the end-of-stream frame.
     */
    suspend fun collectFrames(frameChannel: FrameChannel, onFrame: suspend (DataFrame) -> Unit) {
        while (true) {
            val frame = takeReady()
            // An end-of-stream frame (BufferFlag 4) is released unrendered, so no signal follows it.
            if (BitFlags.has(frame.flags, BufferFlag(4))) return submitFrame(frame)
            // The released frame goes back to the pool and may be refilled, so onFrame gets a copy
            // of its time and flags.
            val shown = frame.copy()
            submitFrame(frame)
            frameChannel.receive()
            onFrame(shown)
        }
    }

    suspend fun processFrame(transform: suspend (DataFrame) -> DataFrame) {
        // Waits at most one second for a buffered frame, then allocates a fresh one instead of
        // blocking further.
        val frame = frameBuffer.pollWithTimeout(1.seconds.inWholeMilliseconds) ?: frameAllocator.allocate(stream.format)
        readyFrames.send(transform(frame))
    }
    suspend fun transformPending(transform: suspend (DataFrame) -> DataFrame) {
        val frame = pendingFrames.receive()
        frameBuffer.offer(transform(frame))
    }

    suspend fun decodePacket(decode: suspend (InputPacket) -> InputPacket?) {
        val packet = packetBuffer.pollWithTimeout(1.seconds.inWholeMilliseconds) ?: packetAllocator.acquire(stream.format)

        val result = decode(packet)
        // A null decode result returns the packet to the buffer, so the packet is not lost.
        if (result == null) {
            packetBuffer.offer(packet)
        } else {
            packetChannel.send(result)
        }
    }

    suspend fun transformPackets(transform: suspend (InputPacket) -> InputPacket) {
        val packet = packetChannel.receive()
        packetBuffer.offer(transform(packet))
    }

    suspend fun submitFrame(frame: DataFrame) {
        pendingFrames.send(frame)
    }

    /**
     * Channels are drained before the size checks so returned items count toward the 20. With 14
     * frames queued, 6 new ones are allocated.
     */
    fun refill() {
        // Drain packets that are already available.
        while (true) {
            val packet = packetChannel.tryReceive().getOrNull() ?: break
            packetBuffer.offer(packet)
        }
        if (packetBuffer.items.size < bufferSize) {
            val missingCount = bufferSize - packetBuffer.items.size
            repeat(missingCount) {
                packetBuffer.offer(packetAllocator.acquire(stream.format))
            }
        }

        // Frames not yet taken by takeReady are moved back into frameBuffer.
        while (true) {
            val ready = readyFrames.tryReceive().getOrNull() ?: break
            frameBuffer.offer(ready)
        }

        while (true) {
            val pending = pendingFrames.tryReceive().getOrNull() ?: break
            frameBuffer.offer(pending)
        }
        if (frameBuffer.items.size < bufferSize) {
            val missingCount = bufferSize - frameBuffer.items.size
            repeat(missingCount) {
                frameBuffer.offer(frameAllocator.allocate(stream.format))
            }
        }
    }


}
