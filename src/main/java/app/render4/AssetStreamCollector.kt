package app.render4

import app.glrender.FrameDrawLoop
import app.resources.AssetSource
import kotlinx.coroutines.CoroutineScope

internal suspend fun AssetSource.collectAssetStream(
    scope: CoroutineScope,
    producer: FrameDrawLoop,
) {
  val resourceScope = ResourceCoroutineScope(this, scope)
  // Frames are driven with the default SurfaceComposables handler.
  producer.run {
    runFrames(handler = SurfaceComposables.defaultValue)
  }
}
