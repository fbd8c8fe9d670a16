package app.commands

import app.playback.events.SeekEvent
import app.filter3.DispatchTask
import kotlin.coroutines.suspendCoroutine

private suspend fun delayForDuration(durationMs: Long, ownerController: ReelsMakerController, ctx: ReelsMakerController): Any? {
    val result = suspendCoroutine<Any?> { cont ->
        val request = SeekEvent(durationMs, DispatchTask(cont, 13))
        ctx.ecsApp.sendEvent(request)
        ownerController.driver?.tagMatchIndex()
    }
    ownerController.driver?.tagMatchIndex()
    return result
}
