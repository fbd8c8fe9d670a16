package app.asset

import app.asset3.AssetHandle
import kotlinx.coroutines.CompletableDeferred

/** Handle paired with the deferred metadata and asset of its load. */
data class AsyncLoadHandle(
  val handle: AssetHandle,
  val metadata: CompletableDeferred<Any?>,
  val asset: CompletableDeferred<Any?>
)
