/*
 * Applies a font update by running FontSetCoroutine.doResume in the controller's scope and
 * suspending until it completes.
 */
package app.ui3

import app.commands.CoroutineMarker
import app.commands.FontSetCoroutine
import app.commands.ReelsMakerController
import kotlinx.coroutines.async
import app.fill.event.FillUpdate
import app.fill.event.TextFont

suspend fun ItemSyncCoroutine(marker: CoroutineMarker, update: FillUpdate) {
    val value = (update as TextFont).font
    val controller = marker as ReelsMakerController
    // await rethrows any failure from that call.
    controller.scope.async { FontSetCoroutine(controller, controller, value).doResume() }.await()
}
