/*
 * Wraps one ColorValue vector as a move action, printed as Move(vec=...).
 */
package app.event.key

import math.ColorValue

data class MoveAction(val vec: ColorValue) {
    override fun toString(): String = "Move(vec=$vec)"
}
