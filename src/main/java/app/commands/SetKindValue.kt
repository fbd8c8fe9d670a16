/*
 * Sends a ScaleGestureEvent with the given vector and suspends until its ForwardToOwner callback
 * resumes the coroutine, returning that resumed value after a second handle refresh.
 */
package app.commands

import math.Vector3
import app.event.key.ScaleGestureEvent
import kotlin.coroutines.suspendCoroutine

internal suspend fun setKindValue(value: Vector3, ownerController: ReelsMakerController, ctx: ReelsMakerController): Any? {
    val result = suspendCoroutine<Any?> { cont ->
        val request = ScaleGestureEvent(
            scale = value,
            onConsumed = ForwardToOwner(ctx, cont, 2)
        )
        ctx.ecsApp.sendEvent(request)
        ownerController.handle?.refresh()
    }
    ownerController.handle?.refresh()
    return result
}
