package app.render4

import app.glrender.SurfaceFactory
import app.util3.IntSizeState
import kotlinx.coroutines.coroutineScope

/**
 * Returns only after all work started by the download scope has finished.
 */
internal suspend fun runAssetDownloads(
  factory: SurfaceFactory,
  loader: LoaderConfig,
  sizeInfo: IntSizeState?
): Unit = coroutineScope {
  assetDownloadScope(sizeInfo, factory, loader)
}
