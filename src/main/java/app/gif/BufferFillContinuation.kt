/*
 * Producer coroutine that keeps the pool's pixel buffers filled with rendered frames. It puts
 * every buffer index into emptyBuffers. Then it loops: it reads the target frame from nextFrame,
 * takes an empty buffer and renders forward to that frame. It copies the canvas into the buffer,
 * records the frame in frameIndices and sends the index to filledBuffers.
 */
package app.gif

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import java.nio.IntBuffer

internal suspend fun CoroutineScope.fillBuffers(pool: GifBufferPool) {
    val buffers = pool.buffers
    val gif = pool.gif
    val frameCount = gif.frameCount
    // Seeding every index up front means the loop below only ever waits on buffers the consumer
    // has handed back.
    for (index in buffers.indices) {
        pool.emptyBuffers.send(index)
    }
    if (!isActive) return

    var frameIndex = pool.nextFrame.get()
    var bufferIndex = pool.emptyBuffers.receive()
    while (true) {
        // Decode the frame
        val buffer: IntBuffer = buffers[bufferIndex]
        val pixels = buffer.array()
        val count = gif.frameCount
        val error: Throwable? = if (frameIndex in 0 until count) {
            var failure: Throwable? = null
            // Steps loadedFrame forward one frame at a time, wrapping modulo count, until it
            // equals the target; e.g. loadedFrame 3, target 1, count 5 renders 4, 0, then 1.
            while (true) {
                if (gif.loadedFrame == frameIndex) {
                    // If rendering the first frame fails, the buffer is left unchanged
                    if (gif.lastFrameIndex != -1 || gif.renderFrame(0).exceptionOrNull() == null) {
                        gif.canvasPixels.copyInto(pixels)
                    }
                    break
                }
                val stepError: Throwable? = if (gif.hasMultipleFrames) {
                    val renderError = if (gif.lastFrameIndex == -1) {
                        gif.renderFrame(0).exceptionOrNull()
                    } else null

                    if (renderError != null) {
                        renderError
                    } else {
                        gif.loadedFrame = (gif.loadedFrame + 1) % count
                        gif.renderFrame(gif.loadedFrame).exceptionOrNull()
                    }
                } else null

                if (stepError != null) {
                    failure = stepError
                    break
                }
            }
            failure
        } else {
            IndexOutOfBoundsException("Index should be between 0 and ${count - 1}, was $frameIndex")
        }
        // Failures are only printed; the buffer is still tagged with frameIndex and sent as
        // filled.
        error?.printStackTrace()

        // Mark frame as "filled"
        buffer.rewind()
        pool.frameIndices[bufferIndex] = frameIndex

        // Advance
        val nextIndex = (frameIndex + 1) % frameCount
        // Advances only if nextFrame still holds frameIndex, so a seek target stored meanwhile by
        // GifFrameDecoder survives; with frameCount 5, frame 4 advances to 0.
        pool.nextFrame.compareAndSet(frameIndex, nextIndex)
        pool.filledBuffers.send(bufferIndex)
        if (!isActive) break

        frameIndex = pool.nextFrame.get()
        bufferIndex = pool.emptyBuffers.receive()
    }
}
