/*
 * Sends a text update that changes only the text color and suspends until its callback resumes
 * with null, so the function always returns null after the second refresh.
 */
package app.commands

import app.datatypes.Color as ColorValue
import app.text.TextColorUpdate
import app.text.UpdateTextEvent
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal suspend fun setStrokeColor(value: ColorValue, ownerController: ReelsMakerController, ctx: ReelsMakerController): Any? {
    val result = suspendCoroutine<Any?> { cont ->
        val req = UpdateTextEvent(
            TextColorUpdate(color = value)
        ) { cont.resume(null) }
        ctx.ecsApp.sendEvent(req)
        ownerController.handle?.refresh()
    }
    ownerController.handle?.refresh()
    return result
}
