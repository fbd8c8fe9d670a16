/*
 * Wraps one Vector3 as a scale action, printed as Scale(vector3f=...).
 */
package app.event.key

import math.Vector3

data class ScaleAction(val vector3f: Vector3) {
    override fun toString(): String = "Scale(vector3f=$vector3f)"
}
