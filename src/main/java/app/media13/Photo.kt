/*
 * Models a photo layer as an immutable value changed by copy: its source and current URIs,
 * background removal, filter, adjustment levels, crop, opacity, border and corner radius.
 * PhotoSerializer encodes it, taking one serializer per constructor property, in declaration
 * order, from the companion's childSerializers.
 */
package app.media13

import app.datatypes.AdjustType
import app.datatypes.ColorBorder
import app.datatypes.CornerRadius
import app.datatypes.Crop
import kotlinx.collections.immutable.persistentMapOf
import app.datatypes.ColorBorderSerializer
import app.datatypes.CornerRadiusSerializer
import app.datatypes.CropSerializer
import app.datatypes.UriSerializer
import app.serial.CollectionSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import options.PersistentMap

/**
 * When uri is not given it starts equal to baseUri. adjust defaults to all eight adjustment kinds
 * at 0 and opacity to 1, so an unedited photo still carries a full, neutral adjust map.
 */
@Serializable(with = PhotoSerializer::class)
data class Photo(
    val baseUri: String,
    val uri: String = baseUri,
    val isRemovedBackground: Boolean = false,
    val filter: Filter? = null,
    val adjust: PersistentMap<AdjustType, Float> =
        persistentMapOf(
            AdjustType.CONTRAST to 0F,
            AdjustType.BRIGHTNESS to 0F,
            AdjustType.SATURATION to 0F,
            AdjustType.EXPOSURE to 0F,
            AdjustType.SHADOWS to 0F,
            AdjustType.WARMTH to 0F,
            AdjustType.SHARPNESS to 0F,
            AdjustType.VIGNETTE to 0F
        ),
    val crop: Crop? = null,
    val opacity: Float = 1F,
    val border: ColorBorder = ColorBorder(),
    val cornerRadius: CornerRadius = CornerRadius.ZERO
) : MediaType {
    /**
     * Both URI strings go through UriSerializer at indexes 0 and 1. The order must track the
     * constructor, because inserting or moving a property without doing the same here shifts every
     * later index.
     */
    companion object {
        /** PhotoSerializer's element serializers by index; index 4 writes adjust as a map. */
        val childSerializers: Array<KSerializer<*>> = arrayOf(
            UriSerializer,
            UriSerializer,
            Boolean.serializer(),
            FilterSerializer.nullable,
            CollectionSerializer(AdjustType.serializer(), 1),
            CropSerializer.nullable,
            Float.serializer(),
            ColorBorderSerializer,
            CornerRadiusSerializer,
        )
    }
}
