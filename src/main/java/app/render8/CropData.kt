/*
 * Groups one crop's mask shape, source mesh, bounds and bounds factor, transform, enabled flag and
 * id.
 */
package app.render8

import app.asset3.AssetHandle
import math.ColorValue
import app.datatypes.BoundedBox
import app.profile.CropMaskShape
import transform.TransformComponent

data class CropData(
    val name: CropMaskShape,
    val originalMesh: AssetHandle,
    val bounds: BoundedBox,
    val boundsFactor: ColorValue,
    val inCropTransform: TransformComponent,
    val isEnabled: Boolean,
    val id: String
)
