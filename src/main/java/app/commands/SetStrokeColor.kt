package app.commands

import app.values.ColorValue
import app.text.TextColorUpdate
import app.text.UpdateTextEvent
import kotlin.coroutines.suspendCoroutine

private suspend fun setStrokeColor(value: ColorValue, ownerController: ReelsMakerController, ctx: ReelsMakerController): Any? {
    val result = suspendCoroutine<Any?> {
        // The stroke colour is sent as a TextColorUpdate, in the same event type that setFillColor
        // uses.
        val req = UpdateTextEvent(
            vectorText = TextColorUpdate(color = value)
        )
        ctx.ecsApp.sendEvent(req)
        ownerController.driver?.tagMatchIndex()
    }
    ownerController.driver?.tagMatchIndex()
    return result
}
