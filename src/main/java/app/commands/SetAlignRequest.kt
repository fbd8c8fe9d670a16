package app.commands

import app.text.UpdateTextEvent
import app.text.VideoItemEditPlugin
import app.datatypes.TextAlign
import kotlin.coroutines.suspendCoroutine

private suspend fun setAlignRequest(align: TextAlign, ownerController: ReelsMakerController, ctx: ReelsMakerController): Any? {
    val result = suspendCoroutine<Any?> {
        // Sends only the alignment change, wrapped as the vectorText of an UpdateTextEvent.
        val req = UpdateTextEvent(
            vectorText = VideoItemEditPlugin(align = align)
        )
        ctx.ecsApp.sendEvent(req)
        ownerController.driver?.tagMatchIndex()
    }
    ownerController.driver?.tagMatchIndex()
    return result
}
