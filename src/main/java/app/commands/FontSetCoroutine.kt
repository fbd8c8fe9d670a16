/*
 * Applies a text font change through the ECS app and suspends until the event's callback reports
 * it consumed, requesting a render both while waiting and again after resuming.
 */
package app.commands

import app.font.model.TextFontItem
import app.text.FontUpdate
import app.text.UpdateTextEvent
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class FontSetCoroutine(
    private val owner: ReelsMakerController,
    private val controller: ReelsMakerController,
    val font: TextFontItem
) {
    suspend fun doResume(): Any? {
        val result = suspendCoroutine<Any?> { cont ->
            controller.ecsApp.sendEvent(UpdateTextEvent(FontUpdate(font), null) { cont.resume(null) })
            // Ask the surface for a new frame.
            owner.handle?.requestRender()
        }
        owner.handle?.requestRender()
        // Always null, the value the callback resumes with.
        return result
    }
}
