/*
 * Wraps a Vector2 in the DoubleTap inline value class to type it as a double tap.
 */
package app.gesture

import math.Vector2

@JvmInline
internal value class DoubleTap(val vector: Vector2)
