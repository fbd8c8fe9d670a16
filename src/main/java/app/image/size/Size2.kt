/*
 * Pairs a width and height of type DistanceUtil; ORIGINAL uses ActionDispatcher for both sides.
 */
package app.image.size

import common.DistanceUtil

data class Size2(val width: DistanceUtil, val height: DistanceUtil) {
    companion object {
        val ORIGINAL = Size2(ActionDispatcher, ActionDispatcher)
    }
    override fun toString(): String {
            return "Size(width=$width, height=$height)"
        }
}
