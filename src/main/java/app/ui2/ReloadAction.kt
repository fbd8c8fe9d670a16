/*
 * Runs as a suspendable action that casts its ItemMarker to DelayedVisibilityController and awaits
 * showAfterDelay. The scope is unused.
 */
package app.ui2

import app.ui4.DelayedVisibilityController
import app.ui4.ItemMarker
import kotlinx.coroutines.CoroutineScope

class ReloadAction(
    private val loader: ItemMarker,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        (loader as DelayedVisibilityController).showAfterDelay()
    }
}
