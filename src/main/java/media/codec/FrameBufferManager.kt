/*
 * Holds the codec's input and output buffer announcements in two 1024-entry channels and hands out
 * only those from the current flush generation. A flush resets both counters and raises
 * flushGeneration. Receivers compare each entry's low 32 bits against that generation and loop
 * past older ones.
 */
package media.codec

import codec.BufferFlag
import app.scope.BitFlags
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow

class FrameBufferManager(
    val bufferContext: CoroutineContext,
    val onDiscard: (Long) -> Boolean,
) {

    @Volatile
    @JvmField var flushGeneration: Int = 0

    val inputCount = MutableStateFlow(0)
    val outputCount = MutableStateFlow(0)

    val inputChannel = Channel<AvailableBuffer>(1024)
    val outputChannel = Channel<OutputBufferInfo>(1024)

    suspend fun receiveInput(): AvailableBuffer {
        while (true) {
            val packed = inputChannel.receive().value
            // Example: with flushGeneration at 2, an entry whose low 32 bits hold 1 is dropped and
            // the loop waits for the next one, while an entry holding 2 is returned.
            if (packed.toInt() >= flushGeneration) {
                return AvailableBuffer(packed)
            }
            // else: stale buffer from old generation, discard it.
        }
    }

    suspend fun receiveOutput(): OutputBufferInfo {
        while (true) {
            val outputInfo = outputChannel.receive()
            val isStale = outputInfo.packedBufferIndex.toInt() < flushGeneration
            if (isStale) {
                continue
            }
            // Flag bit 4 is the one the comment below treats as end-of-stream. Unflagged buffers
            // are returned directly.
            val isDiscarded = BitFlags.has(
                BitFlags(outputInfo.codecBufferInfo.flags),
                BufferFlag(4),
            )
            if (isDiscarded) {
                // An end-of-stream buffer is handed on only when the discard callback declines it.
                if (!onDiscard(outputInfo.packedBufferIndex)) {
                    return outputInfo
                }
            } else {
                return outputInfo
            }
        }
    }
}
