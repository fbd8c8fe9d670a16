/*
 * Effect data for the texture copy: fallback extent, rotation and output id.
 */
package app.render8

import app.mesh.Rotation
import assets.Extent

data class Placement(
    val extent: Extent,
    val rotation: Rotation,
    val id: String,
)
