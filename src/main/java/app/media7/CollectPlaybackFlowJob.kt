package app.media7

import app.media5.VideoRenderer
import kotlinx.coroutines.CoroutineScope

// Forwards every failure of the video renderer to the player's error listener.
internal fun MediaPlayer.collectVideoFailures(
  renderer: VideoRenderer
): suspend CoroutineScope.() -> Unit = {
  renderer.playbackFlow.collect(errorListener::onVideoRenderError)
}
