package app.render4

import app.glrender.FrameDrawLoop
import app.scopedefaults.ScopeDefaults
import app.scoping.runScoped
import kotlinx.coroutines.CoroutineScope

/**
 * Streams a scoped source into the producer and consumes it with standard defaults.
 */
internal suspend fun CoroutineScope.assetLoadScope(
  producer: FrameDrawLoop
) = runScoped { source -> source.collectAssetStream(this, producer) }.consume(ScopeDefaults.standard)
