/*
 * Crop pairs a mask shape with a transform and bounds; serializers fills only slot 0, for the
 * shape.
 */
package app.datatypes

import app.profile.CropMaskShape
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = CropSerializer::class)
data class Crop(
    val name: CropMaskShape,
    val transform: Transform,
    val box: BoundedBox,
) {

	companion object {
		internal val serializers: Array<KSerializer<*>?> = arrayOf(CropMaskShape.serializer(), null, null)
	}

}
