/*
 * Builds one surface for the current size and runs its frames, restarting them on every reload
 * request; nothing happens while the size is null.
 */
package app.render4

import app.glrender.SurfaceFactory
import androidx.compose.ui.unit.IntSize
import assets.AssetSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow

internal suspend fun AssetSource.collectAssetDownloads(
  scope: CoroutineScope,
  sizeInfo: IntSize?,
  factory: SurfaceFactory,
  loader: SurfaceState,
) {
  val size = sizeInfo ?: return
  // Width sits in the high 32 bits of the packed value, height in the low 32 bits
  val packed = (size.width.toLong() shl 32) or size.height.toLong()
  val surface = factory.invoke((packed shr 32).toInt(), (packed and 0xffffffffL).toInt())
  // onStart gives a first run with no request, and collectLatest cancels the running frames
  // whenever a new request arrives.
  loader.store.reloadRequests.receiveAsFlow().onStart { emit(Unit) }.collectLatest {
    runCoroutineScope(
      producer = surface
    )
  }
}
