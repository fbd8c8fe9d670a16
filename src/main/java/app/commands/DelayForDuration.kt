/*
 * Sends a SeekEvent carrying durationMs and suspends until its DispatchTask resumes the coroutine,
 * refreshing the owner's handle both before and after resumption.
 */
package app.commands

import app.playback.events.SeekEvent
import app.filter3.DispatchTask
import kotlin.coroutines.suspendCoroutine

internal suspend fun delayForDuration(durationMs: Long, ownerController: ReelsMakerController, ctx: ReelsMakerController): Any? {
    val result = suspendCoroutine<Any?> { cont ->
        val request = SeekEvent(durationMs, DispatchTask(cont, 13))
        ctx.ecsApp.sendEvent(request)
        ownerController.handle?.refresh()
    }
    ownerController.handle?.refresh()
    return result
}
