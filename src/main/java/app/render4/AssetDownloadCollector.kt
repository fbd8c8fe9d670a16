package app.render4

import app.glrender.SurfaceFactory
import app.resources.AssetSource
import app.util3.IntSizeState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow

internal suspend fun AssetSource.collectAssetDownloads(
  scope: CoroutineScope,
  sizeInfo: IntSizeState?,
  factory: SurfaceFactory,
  loader: LoaderConfig,
) {
  val resourceScope = ResourceCoroutineScope(this, scope)
  // Without a size, no surface is built and reload requests are not collected.
  val size = sizeInfo ?: return
  // Width sits in the high 32 bits of the packed value, height in the low 32 bits
  val packed = size.packedValue
  // For example, a packed value of 0x0000078000000438 gives width 1920 and height 1080.
  val surface = factory.build((packed shr 32).toInt(), (packed and 0xffffffffL).toInt())
  // onStart makes the first load run without waiting for a reload, and collectLatest cancels a
  // running load when a newer request arrives.
  loader.store.reloadRequests.receiveAsFlow().onStart { emit(Unit) }.collectLatest {
    runCoroutineScope(
      producer = surface
    )
  }
}
