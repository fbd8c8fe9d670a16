package app.commands

import app.callback2.ResumeCallback
import app.gesture.DoubleTapGestureEvent
import app.gesture.DoubleTap
import math.Vector2
import kotlin.coroutines.suspendCoroutine

class RegisterHandler(
    private val model: ReelsMakerController,
    private val host: ReelsMakerController,
    private val handler: Vector2,
) {
    /**
     * Suspends until the double-tap event's callback resumes it with the id of the item under the tap
     * (the controller's findItemAt); the handle refreshes both after dispatch and after resumption.
     */
    suspend fun run(): Any? = suspendCoroutine<Any?> { cont ->
        host.ecsApp.sendEvent(
            DoubleTapGestureEvent(
                doubleTap = DoubleTap(handler),
                onConsumed = ResumeCallback(cont, 6)
            )
        )
        model.handle?.refresh()
    }.also {
        model.handle?.refresh()
    }
}
