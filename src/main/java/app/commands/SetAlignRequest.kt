/*
 * Sends a text update carrying only an alignment change and suspends until its callback resumes
 * with null, refreshing the owner's handle while suspended and again afterwards.
 */
package app.commands

import app.text.UpdateTextEvent
import app.text.AlignUpdate
import app.datatypes.TextAlign
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal suspend fun setAlignRequest(align: TextAlign, ownerController: ReelsMakerController, ctx: ReelsMakerController): Any? {
    val result = suspendCoroutine<Any?> { cont ->
        // Sends only the alignment change, as the update of an UpdateTextEvent.
        val req = UpdateTextEvent(
            AlignUpdate(align)
        ) { cont.resume(null) }
        ctx.ecsApp.sendEvent(req)
        ownerController.handle?.refresh()
    }
    ownerController.handle?.refresh()
    // Always null, because the callback resumes with null.
    return result
}
