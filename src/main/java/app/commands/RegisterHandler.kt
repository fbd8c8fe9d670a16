package app.commands

import app.callback2.ResumeCallback
import app.gesture.DoubleTapGestureEvent
import app.math.Vector2
import kotlin.coroutines.suspendCoroutine

class RegisterHandler(
    private val model: ReelsMakerController,
    private val host: ReelsMakerController,
    private val handler: Vector2,
) {
    /**
     * Suspends until the double-tap event's callback resumes it; the handle refreshes both after
     * dispatch and after resumption.
     */
    suspend fun run(): Unit = suspendCoroutine { cont ->
        host.ecsApp.sendEvent(
            DoubleTapGestureEvent(
                vector = handler,
                onDone = ResumeCallback(cont, 6)
            )
        )
        model.handle?.refresh()
    }.also {
        model.handle?.refresh()
    }
}
