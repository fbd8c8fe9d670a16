/*
 * Applies a text background colour update by running setFillColor in the reels maker controller's
 * scope and suspending until it returns.
 */
package app.ui3

import app.commands.CoroutineMarker
import app.commands.ReelsMakerController
import app.commands.setFillColor
import kotlinx.coroutines.async
import app.fill.event.FillUpdate
import app.fill.event.TextBackgroundColor

suspend fun EntrySyncCoroutine(marker: CoroutineMarker, update: FillUpdate) {
    // Any other FillUpdate subtype throws ClassCastException here.
    val background = update as TextBackgroundColor
    val value = background.color
    val enabled = background.isTemporary
    val controller = marker as ReelsMakerController
    controller.scope.async { setFillColor(value, controller, controller) }.await()
}
