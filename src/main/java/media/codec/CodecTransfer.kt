@file:JvmName("CodecTransfer")

package media.codec

import android.media.MediaCodec
import app.buffer.DataPacket
import app.datatypes.DataSize
import app.frame2.DataFrame
import app.functional.Raised
import app.output.DecoderReceiveFrameError
import app.output.DecoderSendPacketError
import app.reel.buffer.ByteBufferCursor
import app.reel.buffer.DurationRecord
import app.scope.BitFlags
import arrow.core.Either
import kotlin.time.Duration.Companion.microseconds
import kotlinx.coroutines.flow.update
import packet.InputPacket
import packet.PacketFlag

/**
 * Copies [packet]'s bytes into the next input buffer the codec announces and queues it there, at
 * the packet's time; an end-of-stream packet (PacketFlag 16) queues the codec's end of stream.
 */
suspend fun queueInputPacket(packet: InputPacket, bufferManager: FrameBufferManager, codec: MediaCodec): Raised<Unit> =
    Either.catch {
        val data = packet as DataPacket
        val index = (bufferManager.receiveInput().value shr 32).toInt()
        val endOfStream = BitFlags.has(data.flags, PacketFlag(16))
        val size = if (endOfStream) 0 else data.buffer.size.bytes.toInt()
        if (size > 0) {
            val bytes = data.buffer.data!!.duplicate()
            bytes.limit(data.buffer.offset.toInt() + size).position(data.buffer.offset.toInt())
            codec.getInputBuffer(index)!!.put(bytes)
        }
        val flags = if (endOfStream) MediaCodec.BUFFER_FLAG_END_OF_STREAM else 0
        codec.queueInputBuffer(index, 0, size, data.pts.inWholeMicroseconds, flags)
    }.mapLeft { DecoderSendPacketError(it) }

/**
 * Waits for the codec's next output buffer and points [frame]'s cursor at it: the buffer's bytes,
 * its packed index (kept until the frame is released), its time and its flags.
 */
suspend fun dequeueOutput(frame: DataFrame, bufferManager: FrameBufferManager, codec: MediaCodec): Raised<Unit> =
    Either.catch {
        val output = bufferManager.receiveOutput()
        val info = output.codecBufferInfo
        val cursor = frame.data as ByteBufferCursor
        cursor.buffer.data = codec.getOutputBuffer((output.packedBufferIndex shr 32).toInt())
        cursor.buffer.offset = info.offset.toUInt()
        cursor.buffer.size = DataSize(info.size.toLong())
        cursor.position = output.packedBufferIndex
        frame.pts = info.presentationTimeUs.microseconds
        frame.flags = BitFlags(info.flags)
        // One output buffer more is now held by this side, until the frame is released.
        bufferManager.outputCount.update { it + 1 }
    }.mapLeft { DecoderReceiveFrameError(it) }

/**
 * The surface decoder's dequeue: waits for the codec's next output buffer and keeps its packed
 * index, time and flags in [frame]; the bytes stay in the codec until the frame is released to
 * the surface.
 */
suspend fun fillOutputInfo(frame: DataFrame, bufferManager: FrameBufferManager): Raised<Unit> =
    Either.catch {
        val output = bufferManager.receiveOutput()
        (frame.data as DurationRecord).timestamp = output.packedBufferIndex
        frame.pts = output.codecBufferInfo.presentationTimeUs.microseconds
        frame.flags = BitFlags(output.codecBufferInfo.flags)
        bufferManager.outputCount.update { it + 1 }
    }.mapLeft { DecoderReceiveFrameError(it) }
