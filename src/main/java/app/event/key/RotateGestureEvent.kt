/*
 * Event source that carries a rotation angle and a consumption callback; every instance reports
 * the same class-wide TYPE tag as its queue.
 */
package app.event.key

import app.event.AppScope
import app.event.base.EventSource

data class RotateGestureEvent(val angle: Float, val onConsumed: kotlin.Function1<Any?, Any?>) : EventSource {
    override val queue: AppScope get() = TYPE

    companion object { @JvmField val TYPE = ClassTag(RotateGestureEvent::class.java) }
}
