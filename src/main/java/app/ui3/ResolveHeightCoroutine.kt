/*
 * Sends an opacity update's value through the controller's sendOpacity and suspends until that
 * result completes; any other update type fails the cast.
 */
package app.ui3

import app.commands.CoroutineMarker
import app.commands.ReelsMakerController
import app.fill.event.FillUpdate
import app.fill.event.OpacityUpdate

class ResolveHeightCoroutine(private val repository: CoroutineMarker, private val params: FillUpdate) {

    suspend operator fun invoke() {
        val (value, enabled) = params as OpacityUpdate
        (repository as ReelsMakerController).sendOpacity(value).await()
    }
}
