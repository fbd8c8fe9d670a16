/*
 * Sends a text update that sets only the background color and suspends until its callback resumes
 * the coroutine.
 */
package app.commands

import app.datatypes.Color as ColorValue
import app.text.BackgroundColorUpdate
import app.text.UpdateTextEvent
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal suspend fun setFillColor(value: ColorValue, ownerController: ReelsMakerController, ctx: ReelsMakerController): Any? {
    val result = suspendCoroutine<Any?> { cont ->
        val req = UpdateTextEvent(
            BackgroundColorUpdate(color = value)
        ) { cont.resume(Unit) }
        ctx.ecsApp.sendEvent(req)
        ownerController.handle?.refresh()
    }
    ownerController.handle?.refresh()
    // Returns Unit, unlike setStrokeColor and setAlignRequest, which resume with null.
    return result
}
