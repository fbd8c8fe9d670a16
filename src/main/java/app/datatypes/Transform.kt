/*
 * Wraps a JOML 4x4 matrix as a serializable transform, built either from a matrix or from
 * position, rotation and uniform scale.
 */
package app.datatypes

import org.joml.Matrix4f as e_2
import app.serial.Matrix4fcSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.landetia.android.app.core.model.datatypes.Transform")
data class Transform(
    @Serializable(with = Matrix4fcSerializer::class)
    val matrix: e_2 = e_2()
) {

    constructor(
        x: Float,
        y: Float,
        rot: Float,
        scale: Float
    ) : this(e_2().let { matrix ->
        // translate to (x, y), scale uniformly, then rotate about the z axis
        matrix.translate(x, y, 0f)
        // JOML post-multiplies, so a point is rotated first, then scaled, then moved. With x=10,
        // scale=2 and rot=0, the point (1,0) lands at (12,0).
        val scaled = matrix.scale(scale, scale, 1f, matrix)
        // rot is in radians, and z scale stays 1 so depth is unchanged.
        scaled.rotateZ(rot, scaled)
    })
}
