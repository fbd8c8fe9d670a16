package app.geometry

import app.datatypes.Resolution
import app.datatypes.Size2

/** Sizes as the layer loaders measure them. */
object DistanceUtil {
    /** A resolution's width and height in pixels, as a size. */
    fun toSize(input: Resolution): Size2 = Size2(input.width.toFloat(), input.height.toFloat())
}
