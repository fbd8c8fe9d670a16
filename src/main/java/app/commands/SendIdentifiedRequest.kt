package app.commands

import app.playback.events.ReplaceMediaEvent
import app.filter3.DispatchTask
import java.util.UUID
import kotlin.coroutines.suspendCoroutine

internal suspend fun sendIdentifiedRequest(
    entityId: UUID,
    mediaPath: String,
    ownerController: ReelsMakerController,
    ctx: ReelsMakerController
): Any? {
    // Suspends until the DispatchTask callback resumes cont. The render is asked for once inside the
    // block and once more after resumption.
    val result = suspendCoroutine<Any?> { cont ->
        val request = ReplaceMediaEvent(
            slotId = entityId,
            uri = mediaPath,
            onConsumed = DispatchTask(cont, 13)
        )
        ctx.ecsApp.sendEvent(request)
        ownerController.handle?.refresh()
    }
    ownerController.handle?.refresh()
    return result
}
