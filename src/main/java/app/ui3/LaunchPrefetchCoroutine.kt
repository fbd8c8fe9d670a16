/*
 * Runs ValueSetCoroutine with a shadow-size update's value inside the controller's scope and
 * awaits it, so a failure is rethrown here, while cancelling the caller leaves the job to that
 * scope.
 */
package app.ui3

import app.commands.CoroutineMarker
import app.commands.ReelsMakerController
import app.commands.ValueSetCoroutine
import app.fill.event.FillUpdate
import app.fill.event.ShadowSizeUpdate
import kotlinx.coroutines.async

class LaunchPrefetchCoroutine(private val repository: CoroutineMarker, private val params: FillUpdate) {

    suspend operator fun invoke() {
        val (value, enabled) = params as ShadowSizeUpdate
        val controller = repository as ReelsMakerController
        controller.scope.async { ValueSetCoroutine(controller, controller, value).doResume() }.await()
    }
}
