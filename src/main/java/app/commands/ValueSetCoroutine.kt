package app.commands

import app.text.Opacity
import app.text.UpdateTextEvent
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class ValueSetCoroutine(
    private val owner: ReelsMakerController,
    private val controller: ReelsMakerController,
    val value: Float
) {
    suspend fun doResume(): Any? {
        val result = suspendCoroutine<Any?> { cont ->
            // The opacity update resumes this coroutine once the world has applied it.
            controller.ecsApp.sendEvent(UpdateTextEvent(Opacity(value)) { cont.resume(Unit) })
            // Ask the surface for a new frame.
            owner.handle?.requestRender()
        }
        // Runs after the suspension ends; a null handle means no frame is requested.
        owner.handle?.requestRender()
        return result
    }
}
