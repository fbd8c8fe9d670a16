/*
 * Consumer side of the buffer pool: decodeFrame copies the pixels of the window's frame index into
 * input. It takes filled buffers in arrival order and hands each one back to emptyBuffers. Buffers
 * holding any other frame are dropped until the wanted frame arrives. If a request jumps more than
 * seekThreshold frames past the previous one, it stores the target in nextFrame so fillBuffers
 * skips ahead.
 */
package app.gif

import android.util.Log
import app.frame.FrameInfo
import app.gif.api.GifDecoder
import app.logging.Logger2
import java.nio.ByteBuffer

internal class GifFrameDecoder(
    val gif: GifDecoder,
    val decoder: GifBufferPool,
    val frameTiming: GifFrameSequence
) {

    val width: Int = gif.screenSize.width
    val height: Int = gif.screenSize.height
    val frameCount: Int = frameTiming.frameRanges.size
    val transparent: Boolean = gif.hasMultipleFrames

    private var lastFrame: Int = -1

    private val info = FrameInfo().apply {
        bufferIndex = -1
        frameIndex = -1
    }
    private val seekThreshold = 10

    private val timing = frameTiming

    suspend fun decodeFrame(frame: FrameWindow, input: ByteBuffer) = frame.apply {
        val target = index

        val last = lastFrame
        if (last != -1) {
            // A target below the last one counts as wrapping around: with 20 frames, last 18 and
            // target 2 give next 22, a gap of 4, so there is no seek.
            val next = if (target < last) {
                // Overflow (aka looping)
                val wrapped = frameTiming.frameRanges.size + target
                wrapped
            } else {
                target
            }
            if (next - last > seekThreshold) {
                Logger2.log(Log.ERROR, "Seek: last: $last next: $target", tag = null)
                decoder.nextFrame.set(target)
            }
        }

        lastFrame = target

        var received = decoder.receiveBuffer(info)
        while (true) {
            val buffer = received

            val slot = info
            val decoded = slot.frameIndex
            val emptyBuffers = decoder.emptyBuffers
            if (decoded == target) {
                input.asIntBuffer().put(buffer)
                // Returning the index lets fillBuffers reuse the buffer; getOrThrow throws if the
                // channel refuses it.
                emptyBuffers.trySend(slot.bufferIndex).getOrThrow()
                slot.bufferIndex = -1
                slot.frameIndex = -1
                break
            } else {
                Logger2.log(Log.ERROR, "Drop frame: $decoded", tag = null)
                emptyBuffers.trySend(slot.bufferIndex).getOrThrow()
                slot.bufferIndex = -1
                slot.frameIndex = -1
            }
            received = decoder.receiveBuffer(info)
        }
    }
}
