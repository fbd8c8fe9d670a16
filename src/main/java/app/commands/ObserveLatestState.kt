/*
 * Refreshes the event channel every 50 ms while the latest enabled value is true.
 */
package app.commands

import app.render.EventChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.isActive

class ObserveLatestState(
    private val model: ReelsMakerController,
    private val refresher: EventChannel
) {
    suspend fun run(scope: CoroutineScope) {
        // collectLatest cancels the running refresh loop on each new value, so a false value stops
        // refreshing.
        model.enabled.collectLatest { e ->
            if (!e) return@collectLatest
            while (scope.isActive) {
                refresher.refresh()
                delay(50)
            }
        }
    }
}
