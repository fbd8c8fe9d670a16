package app.gesture

import math.Vector2

/**
 * Same payload as DoubleTap; the separate type keeps the two gestures apart.
 */
@JvmInline
internal value class Tap(val vector: Vector2) {
    /** The value class's own equality, hash and text as TapGestureEvent, which holds a tap's bare vector, calls them. */
    companion object {
        @JvmStatic fun vectorsEqual(first: Vector2, second: Vector2): Boolean = first == second
        @JvmStatic fun vectorHash(vector: Vector2): Int = vector.hashCode()
        @JvmStatic fun describeVector(vector: Vector2): String = Tap(vector).toString()
    }
}
