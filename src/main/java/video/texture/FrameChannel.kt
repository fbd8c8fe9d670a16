/*
 * A conflated Unit channel merges pending frame signals into one. collectFrames releases the
 * surface texture on the dispatcher and then cancels the channel.
 */
package video.texture

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withContext

class FrameChannel(
    private val dispatcher: CoroutineDispatcher,
    private val externalTexture: ExternalTexture
) : app.framesource.FrameChannel, Channel<Unit> by Channel<Unit>(Channel.CONFLATED) {

    /**
     * Kind 0 makes the listener call trySend on this channel, which never suspends inside the
     * frame callback.
     */
    val frameListener = FrameAvailableListener(this, 0)

    suspend fun collectFrames(): Unit {
        withContext(dispatcher) {
            externalTexture.surfaceTexture.release()
        }

        cancel()
    }
}
