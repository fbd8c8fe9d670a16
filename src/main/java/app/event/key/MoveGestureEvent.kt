/*
 * Event source that carries a move vector and a consumption callback, and uses the class-wide TYPE
 * tag as its queue.
 */
package app.event.key

import app.event.AppScope
import app.event.base.EventSource
import math.ColorValue

data class MoveGestureEvent(val move: ColorValue, val onConsumed: Function1<Any?, Any?>) : EventSource {
    override val queue: AppScope get() = TYPE

    /**
     * Prints the vector inside Move(vec=...), the same text a MoveAction holding it would print.
     */
    override fun toString(): String = "MoveGestureEvent(move=Move(vec=$move), onConsumed=$onConsumed)"

    companion object { @JvmField val TYPE = ClassTag(MoveGestureEvent::class.java) }
}
