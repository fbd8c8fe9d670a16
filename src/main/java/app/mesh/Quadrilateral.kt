/*
 * Holds four corner positions; the empty companion lets factory functions be added as extensions.
 */
package app.mesh

import math.Vector3

data class Quadrilateral(val topLeft: Vector3, val topRight: Vector3, val bottomLeft: Vector3, val bottomRight: Vector3) {
    companion object
}
