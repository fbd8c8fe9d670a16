/*
 * Passes the frame loop to the producer's runFrames with an empty afterPreRelease action.
 */
package app.render4

import app.glrender.FrameDrawLoop
import assets.AssetSource
import kotlinx.coroutines.CoroutineScope

internal suspend fun AssetSource.collectAssetStream(
    scope: CoroutineScope,
    producer: FrameDrawLoop,
) {
  // Nothing waits for the first frame.
  producer.run {
    runFrames(afterPreRelease = {})
  }
}
