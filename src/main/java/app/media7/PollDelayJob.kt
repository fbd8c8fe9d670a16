package app.media7

import app.media5.VideoRenderer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Suspends until the renderer reports that it has finished, checking every 100 ms.
internal fun awaitFinished(renderer: VideoRenderer): suspend CoroutineScope.() -> Unit = {
  while (!renderer.isFinished()) {
    // The renderer is polled every 100 ms, so finishing is noticed up to 100 ms late.
    delay(100L)
  }
}
