/*
 * Writes the animated Vector3 as scale and the Vector3 metadata as anchor into a copy of the
 * previous transform component.
 */
package animation

import entity.transform.EntityTransform
import math.Vector3
import transform.TransformComponent

internal object ScaleAnchorConverter: EntityTransform<Vector3, Vector3>(1, Vector3(1f, 1f, 1f)) {
    override fun transform(t: Vector3, previous: TransformComponent, metadata: Vector3) =
        previous.copy(scale = t, anchor = metadata)
}
