package app.mesh

import math.Vector3

/**
 * All corners get z 0; the bounds are used as given, never swapped.
 */
fun Quadrilateral.Companion.ofBounds(left: Float, top: Float, right: Float, bottom: Float) =
    Quadrilateral(Vector3(left, top, 0f), Vector3(right, top, 0f), Vector3(left, bottom, 0f), Vector3(right, bottom, 0f))

// All four corners share one vector instance
val EMPTY = Vector3().let { Quadrilateral(it, it, it, it) }
