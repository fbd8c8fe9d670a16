/*
 * Sends a corner-radius update's value through sendSize and suspends until it completes; any other
 * FillUpdate type fails the cast.
 */
package app.ui3

import app.commands.CoroutineMarker
import app.commands.ReelsMakerController
import app.fill.event.CornerRadiusUpdate
import app.fill.event.FillUpdate

class ResolveScaleCoroutine(private val repository: CoroutineMarker, private val params: FillUpdate) {

    suspend operator fun invoke() {
        val (value, enabled) = params as CornerRadiusUpdate
        (repository as ReelsMakerController).sendSize(value).await()
    }
}
