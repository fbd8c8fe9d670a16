/*
 * Uploads each sprite in source.timing as a texture, in order, and returns the textures in that
 * same order. Every uploader shares the same buffer channels and one playback flag that starts
 * false. Each uploader's base frame index is the sum of itemWidth over the sprites before it.
 */
package app.video

import app.coroutines5.ContextContinuation
import app.gl.Texture
import app.coroutine.ValueHolder
import assets.SamplerType
import assets.PixelFormat
import app.support.InsetState
import java.nio.ByteBuffer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope

class TextureCollector(
    private val source: ContextContinuation,
    private val loader: GifAssetLoader,
    private val sharedIn: Channel<ByteBuffer>,
    private val sharedOut: Channel<ByteBuffer>,
    private val fallbackOptions: InsetState
) {
    suspend fun collect(scope: CoroutineScope): List<Texture> {
        val playbackEnabled = ValueHolder(false)
        var frameOffset = 0

        // Sized to the sprite count, since each sprite adds exactly one texture.
        val results = ArrayList<Texture>(source.timing.size)
        for (sprite in source.timing) {
            // coroutineScope returns only after upload() and any child launched inside this block
            // finish.
            val texture = coroutineScope {
                GifFrameUploader(
                    samplerType = SamplerType.Sampler2D,
                    sprite = sprite,
                    format = PixelFormat.RGBA,
                    sharedIn = sharedIn,
                    baseFrameIndex = frameOffset,
                    sharedOut = sharedOut,
                    enabledFlow = playbackEnabled,
                    loader = loader,
                    scope = scope,
                    fallbackOptions = fallbackOptions,
                    source = source
                ).upload()
            }
            // Example: widths 3 and 5 give base indices 0 and 3, and the total ends at 8.
            frameOffset += sprite.itemWidth
            results.add(texture)
        }

        return results
    }
}
