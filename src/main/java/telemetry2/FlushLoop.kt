/*
 * After flushInterval, posts a FLUSH BannerFactory to writeChannel; returns at once if inactive,
 * stopped, paused or a flush is pending.
 */
package telemetry2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

public suspend fun CoroutineScope.flushLoop(owner: AsyncEcsContext) {
  if(!isActive || !owner.running || owner.flushScheduled || owner.paused) return
  // Set before the delay so overlapping calls return early.
  owner.flushScheduled = true
  delay(owner.flushInterval)
  owner.writeChannel.trySend(BannerFactory(CollectFloatContinuationB.FLUSH, null))
  owner.flushScheduled = false
}
