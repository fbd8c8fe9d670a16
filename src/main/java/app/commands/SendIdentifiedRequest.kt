package app.commands

import app.playback.events.ReplaceMediaEvent
import app.filter3.DispatchTask
import java.util.UUID
import kotlin.coroutines.suspendCoroutine

private suspend fun sendIdentifiedRequest(
    entityId: UUID,
    mediaPath: String,
    ownerController: ReelsMakerController,
    ctx: ReelsMakerController
): Any? {
    // Suspends until the DispatchTask callback resumes cont. tagMatchIndex runs once inside the
    // block and once more after resumption.
    val result = suspendCoroutine<Any?> { cont ->
        val request = ReplaceMediaEvent(
            entityId = entityId,
            mediaPath = mediaPath,
            callback = DispatchTask(cont, 13)
        )
        ctx.ecsApp.sendEvent(request)
        ownerController.driver?.tagMatchIndex()
    }
    ownerController.driver?.tagMatchIndex()
    return result
}
