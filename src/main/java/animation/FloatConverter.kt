/*
 * Feeds a numeric animated value into rotate on the previous transform, with the Vector3 metadata.
 */
package animation

import entity.transform.EntityTransform
import geometry.rotate
import math.Vector3
import transform.TransformComponent

internal object FloatConverter: EntityTransform<Number, Vector3>(1, 0.0f) {
    /**
     * toFloat accepts any Number subtype, narrowing Double and Long values.
     */
    override fun transform(t: Number, previous: TransformComponent, metadata: Vector3) =
        previous.rotate(t.toFloat(), metadata)
}
