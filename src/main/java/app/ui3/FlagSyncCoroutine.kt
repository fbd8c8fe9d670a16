/*
 * Applies a text colour update by running setStrokeColor in the reels maker controller's scope and
 * suspending until it returns.
 */
package app.ui3

import app.commands.CoroutineMarker
import app.commands.ReelsMakerController
import app.commands.setStrokeColor
import kotlinx.coroutines.async
import app.fill.event.FillUpdate
import app.fill.event.TextColor

suspend fun FlagSyncCoroutine(marker: CoroutineMarker, update: FillUpdate) {
    // Any other FillUpdate subtype throws ClassCastException here.
    val textColor = update as TextColor
    val value = textColor.color
    val enabled = textColor.isTemporary
    val controller = marker as ReelsMakerController
    controller.scope.async { setStrokeColor(value, controller, controller) }.await()
}
