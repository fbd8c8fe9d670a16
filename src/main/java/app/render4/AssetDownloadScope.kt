package app.render4

import app.glrender.SurfaceFactory
import androidx.compose.ui.unit.IntSize
import arrow.fx.coroutines.resourceScope
import kotlinx.coroutines.CoroutineScope

/**
 * Runs the download collection in a resource scope of its own, released when it ends.
 */
internal suspend fun CoroutineScope.assetDownloadScope(
  sizeInfo: IntSize?,
  factory: SurfaceFactory,
  loader: SurfaceState,
) = resourceScope {
  collectAssetDownloads(
    scope = this@assetDownloadScope,
    sizeInfo = sizeInfo,
    factory = factory,
    loader = loader
  )
}
