package app.media7

import app.media5.AudioRenderer
import kotlinx.coroutines.CoroutineScope

// Forwards every failure of the audio renderer to the task's error listener.
internal fun RenderAssetsTask.collectAudioFailures(
  renderer: AudioRenderer
): suspend CoroutineScope.() -> Unit = {
  renderer.failureFlow.collect(errorListener::onAudioRenderError)
}
