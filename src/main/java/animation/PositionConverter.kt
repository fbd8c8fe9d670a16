/*
 * Writes an animated Vector3 into a copy of the previous transform component as its position.
 */
package animation

import entity.transform.EntityTransform
import math.Vector3
import transform.TransformComponent

internal object PositionConverter: EntityTransform<Vector3, Unit>(1, Vector3()) {
    override fun transform(t: Vector3, previous: TransformComponent, metadata: Unit) =
        previous.copy(position = t)
}
