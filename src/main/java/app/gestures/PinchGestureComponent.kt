package app.gestures

import app.wrap.SizedIterable
import app.wrap.TypedScope

/** Marks a layer entity that a pinch gesture on the canvas acts on (the sticker builder adds it). */
object PinchGestureComponent : TypedScope(PinchGestureComponent::class.java), SizedIterable {
    override fun size(): Int = componentId.value

    override fun elements(): Iterable<Any?> = listOf(this)
}
