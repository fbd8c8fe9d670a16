/*
 * Unpacks a width and height from one Long, sends a render-area size change, and resumes at once
 * with Unit, so the caller does not wait for the event to be handled.
 */
package app.commands

import app.event4.RenderAreaSizeChangedEvent
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

private suspend fun setPackedSize(packed: Long, ownerController: ReelsMakerController, ctx: ReelsMakerController): Any? {
    val result = suspendCoroutine<Any?> {
        // Width is packed in the high 32 bits, height in the low 32 bits.
        val width = (packed shr 32).toInt()
        // toInt keeps the low 32 bits: packed 0x0000078000000438 gives width 1920 and height 1080.
        val height = packed.toInt()
        ctx.ecsApp.sendEvent(
            RenderAreaSizeChangedEvent(
                width,
                height
            )
        )
        ownerController.handle?.refresh()
        it.resume(Unit)
    }
    ownerController.handle?.refresh()
    return result
}
