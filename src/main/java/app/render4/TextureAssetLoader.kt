/*
 * Ties the texture's release to onRelease, builds one surface factory from it, and reruns the
 * downloads for each new size, cancelling the run for the previous size.
 */
package app.render4

import android.graphics.SurfaceTexture
import app.glrender.SurfaceFactory
import assets.AssetSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal suspend fun AssetSource.loadTextureAsset(
  scope: CoroutineScope,
  callback: suspend (AssetSource, SurfaceTexture) -> SurfaceFactory,
  texture: SurfaceTexture,
  loader: SurfaceState,
) {
  onRelease { texture.release() }
  val factory = callback(this, texture)
  loader.store.sizeState.collectLatest { sizeInfo ->
    runAssetDownloads(factory, loader, sizeInfo)
  }
}
