package app.render4

import app.glrender.FrameDrawLoop
import arrow.fx.coroutines.resourceScope
import kotlinx.coroutines.CoroutineScope

/**
 * Runs the producer's frames in a resource scope of its own, released when they end.
 */
internal suspend fun CoroutineScope.assetLoadScope(
  producer: FrameDrawLoop
) = resourceScope { collectAssetStream(this@assetLoadScope, producer) }
