/*
 * Applies a text alignment update by running setAlignRequest in the reels maker controller's scope
 * and suspending until it returns.
 */
package app.ui3

import app.commands.CoroutineMarker
import app.commands.ReelsMakerController
import app.commands.setAlignRequest
import kotlinx.coroutines.async
import app.fill.event.FillUpdate
import app.fill.event.TextAlign

suspend fun StartupSyncCoroutine(marker: CoroutineMarker, update: FillUpdate) {
    // Any other FillUpdate subtype throws ClassCastException.
    val value = (update as TextAlign).align
    val controller = marker as ReelsMakerController
    controller.scope.async { setAlignRequest(value, controller, controller) }.await()
}
