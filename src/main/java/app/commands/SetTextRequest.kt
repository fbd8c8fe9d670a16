/*
 * Sends a text-content update aimed at the layer entityId and suspends until ResumeCallback
 * resumes the coroutine, returning the value it supplies.
 */
package app.commands

import app.text.TextUpdate
import app.text.UpdateTextEvent
import app.callback2.ResumeCallback
import java.util.UUID
import kotlin.coroutines.suspendCoroutine

private suspend fun setTextRequest(
    value: String,
    entityId: UUID,
    ownerController: ReelsMakerController,
    ctx: ReelsMakerController
): Any? {
    val result = suspendCoroutine<Any?> { cont ->
        val action = UpdateTextEvent(
            update = TextUpdate(value),
            layerId = entityId,
            onConsumed = ResumeCallback(cont, 7)
        )
        ctx.ecsApp.sendEvent(action)
        // Requests a frame while still suspended; the call after resumption requests another once
        // the update is consumed.
        ownerController.handle?.refresh()
    }
    ownerController.handle?.refresh()
    return result
}
