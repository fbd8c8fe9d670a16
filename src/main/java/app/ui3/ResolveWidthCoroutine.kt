/*
 * Sends a border-width update's value through sendSpeed and suspends until it completes; params of
 * any other FillUpdate type fails the cast.
 */
package app.ui3

import app.commands.CoroutineMarker
import app.commands.ReelsMakerController
import app.fill.event.BorderWidthUpdate
import app.fill.event.FillUpdate

class ResolveWidthCoroutine(private val repository: CoroutineMarker, private val params: FillUpdate) {

    suspend operator fun invoke() {
        val (value, enabled) = params as BorderWidthUpdate
        (repository as ReelsMakerController).sendSpeed(value).await()
    }
}
