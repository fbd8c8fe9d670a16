/*
 * Sends every sprite's frames to the upload channel through the loader, then sends an end marker
 * and tears down the decoder. Frame indices continue across sprites: each sprite starts at the sum
 * of the itemWidth values before it.
 */
package app.video

import app.coroutines5.ContextContinuation
import java.nio.ByteBuffer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import app.gif.GifFrameDecoder

class TextureStreamProducer(
    private val meta: ContextContinuation,
    private val loader: GifAssetLoader,
    private val frameDepot: Channel<ByteBuffer>,
    private val decoder: GifFrameDecoder,
    private val uploadChannel: Channel<Pair<Int, ByteBuffer>>
) {
    suspend fun produce(scope: CoroutineScope) {
        var startIndex = 0
        try {
        for (sprite in meta.timing) {
            loader.sendFrames(sprite, frameDepot, decoder, uploadChannel, startIndex)
            startIndex += sprite.itemWidth
        }

        // The end marker pairs index -1 with a buffer taken from frameDepot, so this waits until
        // such a buffer is free.
        val poison = frameDepot.receive()
        uploadChannel.send(-1 to poison)
        } finally {
        // The decoder is torn down after the end marker is queued, or when production stops early.
        decoder.buffers.decodeJob.cancel()
        decoder.buffers.outputChannel.cancel()
        decoder.buffers.inputChannel.cancel()
        decoder.gif.close()
        }
    }
}
