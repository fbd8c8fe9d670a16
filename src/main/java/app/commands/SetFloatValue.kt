package app.commands

import app.event.key.RotateGestureEvent
import kotlin.coroutines.suspendCoroutine

internal suspend fun setFloatValue(value: Float, ownerController: ReelsMakerController, ctx: ReelsMakerController): Any? {
    // Suspends until ForwardToOwner resumes cont, then asks the handle for a frame again and returns the
    // resumed value.
    val result = suspendCoroutine<Any?> { cont ->
        val request = RotateGestureEvent(
            angle = value,
            onConsumed = ForwardToOwner(ctx, cont, 1)
        )
        ctx.ecsApp.sendEvent(request)
        ownerController.handle?.refresh()
    }
    ownerController.handle?.refresh()
    return result
}
