/*
 * Suspends while the given marker, cast to DelayedVisibilityController, shows after its delay.
 */
package app.flow6

import app.ui4.DelayedVisibilityController
import app.ui4.ItemMarker

class StateRefreshCoroutine(private val refresh: ItemMarker) {
    suspend fun invoke() {
        (refresh as DelayedVisibilityController).showAfterDelay()
    }
}
