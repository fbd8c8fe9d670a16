package app.gif.decoder

import app.asset3.AssetHandle
import app.playback.PlaybackBuffer
import app.wrap.ComponentId
import app.wrap.SizedIterable

/**
 * Handles of the player, frames and output belonging to one GIF playback.
 */
class GifPlaybackHandles(
    val player: AssetHandle,
    val frames: AssetHandle,
    val output: AssetHandle
): SizedIterable {
    /**
     * Read once at construction; throws ClassCastException when the component is not a
     * ComponentId.
     */
    private val bufferSize = (logger.component as ComponentId).value

    companion object {
        private val logger = PlaybackBuffer(GifPlaybackHandles::class.java)
    }

    override fun elements() = listOf( this )
    override fun size(): Int = bufferSize
}
