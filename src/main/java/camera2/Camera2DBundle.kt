/*
 * Groups six camera parts and returns them in a fixed order through elements(). When omitted,
 * visibility is ConfigState.DEFAULT, and computedVisibility is taken from that visibility's
 * enabled flag when the bundle is built.
 */
package camera2

import Hm.e_2
import app.config.ComputedVisibility
import app.config.ConfigState
import app.wrap.IterableSource
import transform.GlobalTransform
import transform.TransformComponent

data class Camera2DBundle(
    val camera: Camera,
    val projection: OrthographicProjection,
    val transform: TransformComponent,
    val visibility: ConfigState = ConfigState.DEFAULT,
    // Starts from a copy of the transform's local matrix.
    val globalTransform: GlobalTransform = GlobalTransform(transform.localMatrix.get(e_2()) as e_2),
    val computedVisibility: ComputedVisibility = ComputedVisibility(visibility.enabled),
) : IterableSource {
    override fun elements(): Iterable<Any?> = listOf(
        camera,
        projection,
        transform,
        visibility,
        globalTransform,
        computedVisibility,
    )
}
