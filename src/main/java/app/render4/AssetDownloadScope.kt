package app.render4

import app.glrender.SurfaceFactory
import app.scopedefaults.ScopeDefaults
import app.scoping.runScoped
import app.util3.IntSizeState
import kotlinx.coroutines.CoroutineScope

/**
 * Runs the download collection on a scoped source and consumes the result with standard defaults.
 */
internal suspend fun CoroutineScope.assetDownloadScope(
  sizeInfo: IntSizeState?,
  factory: SurfaceFactory,
  loader: LoaderConfig,
) = runScoped { source ->
  source.collectAssetDownloads(
    scope = this,
    sizeInfo = sizeInfo,
    factory = factory,
    loader = loader
  )
}.consume(ScopeDefaults.standard)
