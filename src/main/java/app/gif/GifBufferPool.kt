/*
 * Shared state between fillBuffers and GifFrameDecoder: three screen-sized pixel buffers, channels
 * passing their indices between empty and filled, each buffer's frame number, and the next frame
 * to render.
 */
package app.gif

import app.frame.FrameInfo
import app.gif.api.GifDecoder
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import java.nio.IntBuffer
import java.util.concurrent.atomic.AtomicInteger

internal class GifBufferPool(val gif: GifDecoder, val scope: CoroutineScope) {
    val filledBuffers: Channel<Int> = Channel(Channel.BUFFERED)
    val emptyBuffers: Channel<Int> = Channel(Channel.BUFFERED)

    val buffers: Array<IntBuffer> = Array(3) {
        IntBuffer.wrap(IntArray(gif.screenSize.pixelCount))
    }

    val frameIndices: Array<Int?> = Array(3) { -1 }

    val nextFrame: AtomicInteger = AtomicInteger(0)

    val job: CompletableJob = Job()

    /**
     * Suspends until a filled buffer arrives and records its index and frame in info; the caller
     * must send that index back to emptyBuffers.
     */
    suspend fun receiveBuffer(info: FrameInfo): IntBuffer {
        val index = filledBuffers.receive()
        info.bufferIndex = index
        info.frameIndex = frameIndices[index]

        return buffers[index]
    }
}
