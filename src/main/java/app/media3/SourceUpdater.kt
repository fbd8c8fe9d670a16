/*
 * Sets the crop of a Photo (kinds 0 to 2) or of a VideoClip (kind 3 and above) from a CropData and
 * returns the copy. Kinds 0, 1, 3 and 4 always build a new Crop from the source box, converted
 * mask shape and aspect. Kinds 2 and 5 pass any existing crop to Crop.withShape with the converted
 * shape, and build a new Crop only when none exists.
 */
package app.media3

import app.masks.MaskShapes
import app.media13.Photo
import app.media13.VideoClip
import app.render8.CropData
import app.datatypes.Crop
import kotlin.jvm.functions.Function1

class SourceUpdater(
    private val source: CropData,
    private val kind: Int
) : Function1<Any, Any?> {
    override fun invoke(other: Any): Any? {
        return when (kind) {
            // Kinds 0 and 1 give the same Crop; kind 1 just reads box into a local first.
            0 -> {
                other as Photo
                val e = MaskShapes.toMaskShape(source.shape)
                val c = source.aspect
                other.copy(crop = Crop(source.box, e, c))
            }
            1 -> {
                other as Photo
                val a = source.box
                val e = MaskShapes.toMaskShape(source.shape)
                val c = source.aspect
                other.copy(crop = Crop(a, e, c))
            }
            2 -> {
                other as Photo
                // With no crop yet, this falls back to the same Crop kind 0 would build.
                val crop = other.crop?.let {
                    Crop.withShape(it, MaskShapes.toMaskShape(source.shape))
                } ?: Crop(
                    source.box,
                    MaskShapes.toMaskShape(source.shape),
                    source.aspect
                )
                other.copy(crop = crop)
            }
            // Kinds 3 to 5 mirror kinds 0 to 2 for VideoClip; passing a Photo here makes the cast
            // throw.
            3 -> {
                other as VideoClip
                val e = MaskShapes.toMaskShape(source.shape)
                val c = source.aspect
                other.copy(crop = Crop(source.box, e, c))
            }
            4 -> {
                other as VideoClip
                val a = source.box
                val e = MaskShapes.toMaskShape(source.shape)
                val c = source.aspect
                other.copy(crop = Crop(a, e, c))
            }
            else -> {
                // Every kind above 4 lands here, so kind 7 acts as kind 5.
                other as VideoClip
                val crop = other.crop?.let {
                    Crop.withShape(it, MaskShapes.toMaskShape(source.shape))
                } ?: Crop(
                    source.box,
                    MaskShapes.toMaskShape(source.shape),
                    source.aspect
                )
                other.copy(crop = crop)
            }
        }
    }
}
