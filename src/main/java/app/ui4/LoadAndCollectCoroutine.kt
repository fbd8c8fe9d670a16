/*
 * Stops the player, then collects its events into a DispatchingCollector built from the string.
 */
package app.ui4

import app.export.DispatchingCollector
import app.media6.PlayerState

private suspend fun LoadAndCollectCoroutine(
    repository1: PlayerState,
    repository2: String,
) {
    repository1.stop()
    repository1.eventFlow.collect(DispatchingCollector(repository2, 8))
}
