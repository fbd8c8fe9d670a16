/*
 * Event source that carries a scale vector and a consumption callback, and uses the class-wide
 * TYPE tag as its queue.
 */
package app.event.key

import app.event.AppScope
import app.event.base.EventSource
import math.Vector3

data class ScaleGestureEvent(val scale: Vector3, val onConsumed: kotlin.Function1<Any?, Any?>): EventSource {
    override val queue: app.event.AppScope get() = TYPE

    /**
     * Prints the vector inside Scale(vector3f=...), the same text a ScaleAction holding it would
     * print.
     */
    override fun toString(): String = "ScaleGestureEvent(scale=Scale(vector3f=$scale), onConsumed=$onConsumed)"

    companion object { @JvmField val TYPE = ClassTag(ScaleGestureEvent::class.java) }
}
