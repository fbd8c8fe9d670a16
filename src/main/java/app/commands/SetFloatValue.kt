package app.commands

import app.event.key.RotateGestureEvent
import kotlin.coroutines.suspendCoroutine

private suspend fun setFloatValue(value: Float, ownerController: ReelsMakerController, ctx: ReelsMakerController): Any? {
    // Suspends until ForwardToOwner resumes cont, then calls tagMatchIndex again and returns the
    // resumed value.
    val result = suspendCoroutine<Any?> { cont ->
        val request = RotateGestureEvent(
            rotateValue = value,
            callback = ForwardToOwner(ctx, cont, 1)
        )
        ctx.ecsApp.sendEvent(request)
        ownerController.driver?.tagMatchIndex()
    }
    ownerController.driver?.tagMatchIndex()
    return result
}
