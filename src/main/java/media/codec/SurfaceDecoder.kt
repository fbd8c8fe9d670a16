/*
 * A decoder that configures the codec to render into a Surface and releases each decoded buffer to
 * it. Every override first switches to decoderContext. Input packets and output info go through
 * shared helpers, while buffer release is done here.
 */
package media.codec

import android.media.MediaCodec
import android.media.MediaFormat
import android.view.Surface
import codec.BufferFlag
import app.frame2.DataFrame
import app.index.LooperDispatcher
import app.output.DecoderReleaseFrameError as CodecFailure
import app.functional.Raised as Result
import app.reel.buffer.DurationRecord
import app.scope.BitFlags
import arrow.core.Either
import arrow.core.raise.either
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.withContext
import packet.InputPacket

internal class SurfaceDecoder(
    codec: MediaCodec,
    handle: CodecHandle,
    inputFormat: MediaFormat,
    dispatcher: LooperDispatcher,
    val surface: Surface,
) : BaseMediaCodecDecoder(codec, handle, inputFormat, dispatcher, "Surface") {

    override suspend fun onBlock(frame: DataFrame): Either<CodecFailure, Unit> = withContext(decoderContext) {
        either<CodecFailure, Unit> {
            // Exceptions from the cast or the codec become a CodecFailure that bind raises, so
            // onBlock returns Left instead of throwing.
            Either.catch {
                val info = frame.data as DurationRecord
                // Buffers from an older flush generation are only cleared, never released.
                if (bufferManager.flushGeneration != info.timestamp.toInt()) {
                    info.elapsed = null
                    return@either
                }
                val elapsedMillis = info.elapsed
                // Example: a timestamp with high bits 3 and low bits 5 releases buffer 3 while
                // flushGeneration is 5. After a flush to 6, it is only cleared above.
                val bufferIndex = (info.timestamp shr 32).toInt()
                when {
                    // A frame carrying the end-of-stream bit is released unrendered. An elapsed
                    // value is passed as the render timestamp in nanoseconds; otherwise the buffer
                    // renders at once.
                    BitFlags.has(frame.flags, BufferFlag(4)) -> codec.releaseOutputBuffer(bufferIndex, false)
                    elapsedMillis != null -> codec.releaseOutputBuffer(bufferIndex, elapsedMillis.inWholeNanoseconds)
                    else -> codec.releaseOutputBuffer(bufferIndex, true)
                }
                // The counter drops only after a release; stale frames leave it unchanged.
                bufferManager.outputCount.getAndUpdate { currentValue -> currentValue - 1 }
                info.elapsed = null
            }.mapLeft { CodecFailure(it) }.bind()
        }
    }

    override suspend fun onNode(frame: DataFrame): Result<Unit> = withContext(decoderContext) {
        fillOutputInfo(frame, bufferManager)
    }

    override suspend fun onEdge(packet: InputPacket): Result<Unit> = withContext(decoderContext) {
        queueInputPacket(packet, bufferManager, codec)
    }

    override suspend fun onPort(packet: InputPacket): Result<Unit> = withContext(decoderContext) {
        queueInputPacket(packet, bufferManager, codec)
    }

    override fun configure() {
        codec.configure(inputFormat, surface, null, 0)
    }
}
