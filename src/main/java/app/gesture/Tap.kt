package app.gesture

import math.Vector2

/**
 * Same payload as DoubleTap; the separate type keeps the two gestures apart.
 */
@JvmInline
internal value class Tap(val vector: Vector2)
