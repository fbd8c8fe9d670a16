/*
 * Turns each value a flow emits into a text update for the ECS app, chosen by kind: 1 sends a
 * bounds shift, 2 kerning, 3 leading and any other value a size, while kind 0 sends nothing and
 * only requests a render.
 */
package app.commands

import app.callback2.ResumeCallback
import app.text.BoundsUpdate
import app.text.Kerning
import app.text.Leading
import app.text.ShiftVector
import app.text.Size2
import app.text.UpdateTextEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.suspendCoroutine

// Forwards collected values to the ECS app; kind selects which update is sent.
class ReelEventEmitter(
    val collector: ReelsMakerController,
    val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val ecsApp = collector.ecsApp

        // Every update waits until the ECS app reports that it has been applied.
        when (kind) {
            // No event is sent here, so emit returns at once; ReelsMakerController collects
            // MappedFlow with this kind.
            0 -> {
                (value as Number).toInt()
                collector.handle?.requestRender()
            }
            1 -> {
                // A value of the wrong type throws ClassCastException, which fails the collecting
                // coroutine.
                val shift = value as ShiftVector
                suspendCoroutine<Any?> { ecsApp.sendEvent(UpdateTextEvent(BoundsUpdate(shift), onConsumed = ResumeCallback(it, 1))) }
            }
            2 -> {
                val amount = (value as Number).toFloat()
                suspendCoroutine<Any?> { ecsApp.sendEvent(UpdateTextEvent(Kerning(amount), onConsumed = ResumeCallback(it, 2))) }
            }
            3 -> {
                val amount = (value as Number).toFloat()
                suspendCoroutine<Any?> { ecsApp.sendEvent(UpdateTextEvent(Leading(amount), onConsumed = ResumeCallback(it, 3))) }
            }
            else -> {
                // Any kind outside 0 to 3, negatives included, lands here and is sent as a size.
                val amount = (value as Number).toFloat()
                suspendCoroutine<Any?> { ecsApp.sendEvent(UpdateTextEvent(Size2(amount), onConsumed = ResumeCallback(it, 4))) }
            }
        }
    }
}
