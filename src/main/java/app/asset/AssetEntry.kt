/*
 * Per-asset bookkeeping: weak handle, identity, load-state flow, reference count and deferred
 * tasks.
 */
package app.asset

import app.asset3.AssetConfig
import app.asset3.HandleInfo
import java.lang.ref.WeakReference
import kotlin.reflect.KType
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableStateFlow

class AssetEntry(
  var weakHandle: WeakReference<HandleInfo>,
  val uri: String,
  val config: AssetConfig?,
  val type: KType
) {
  val loadState: MutableStateFlow<LoadState> = MutableStateFlow(LoadState.NotLoaded)

  /**
   * Incremented by AssetManager2.loadAsset each time it re-creates a collected handle.
   */
  var refCount = 0
  val activeTask = CompletableDeferred<Any?>()
  var metadataTask = CompletableDeferred<Any?>()
}
