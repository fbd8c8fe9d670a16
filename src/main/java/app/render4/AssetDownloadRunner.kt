/*
 * Wraps the download collection in a child scope that returns only when all its children finish.
 */
package app.render4

import app.glrender.SurfaceFactory
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.coroutineScope

internal suspend fun runAssetDownloads(
  factory: SurfaceFactory,
  loader: SurfaceState,
  sizeInfo: IntSize?
): Unit = coroutineScope {
  assetDownloadScope(sizeInfo, factory, loader)
}
