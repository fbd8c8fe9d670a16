package app.polygon

import math.Vector2
import org.joml.PolygonsIntersection

/** JOML's point-in-polygon test under the name the tap handling's hit test calls it by. */
object PolygonHitTest {
    /** Whether any of [points] lies inside [polygon] (its corners in order). */
    @JvmStatic
    fun intersects(polygon: Array<Vector2>, points: Array<Vector2>): Boolean {
        val vertices = FloatArray(polygon.size * 2)
        polygon.forEachIndexed { i, corner -> vertices[2 * i] = corner.x; vertices[2 * i + 1] = corner.y }
        val test = PolygonsIntersection(vertices, IntArray(0), polygon.size)
        return points.any { test.testPoint(it.x, it.y) }
    }
}
