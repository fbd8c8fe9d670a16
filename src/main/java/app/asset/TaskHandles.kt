package app.asset

import kotlinx.coroutines.CompletableDeferred

/** The metadata and asset [CompletableDeferred]s of a load. */
data class TaskHandles(
  val metadata: CompletableDeferred<Any?>,
  val asset: CompletableDeferred<Any?>
)
