/*
 * Models a video clip layer as an immutable value edited through copy: its URI and length, an
 * optional trim range, filter, adjustment levels, crop, opacity, border, volume and corner radius.
 * VideoSerializer encodes it, taking one serializer per property from the companion's
 * CHILD_SERIALIZERS in constructor order.
 */
package app.media13

import app.range.TimeRange
import app.serial.CollectionSerializer
import app.datatypes.AdjustType
import app.datatypes.ColorBorder
import app.datatypes.Crop
import app.datatypes.CornerRadius
import kotlinx.collections.immutable.persistentMapOf
import kotlin.time.Duration
import app.datatypes.ColorBorderSerializer
import app.datatypes.CornerRadiusSerializer
import app.datatypes.CropSerializer
import app.datatypes.UriSerializer
import app.serial.DurationRangeSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import options.PersistentMap

/**
 * Only uri and duration must be given. trim, filter and crop default to null, adjust to all eight
 * kinds at 0, and opacity and volume to 1. For example, VideoClip(uri, 5.seconds) has a full
 * neutral adjust map.
 */
@Serializable(with = VideoSerializer::class)
data class VideoClip(
                     val uri: String,
                     val duration: Duration,
                     val trim: TimeRange<Duration>? = null,
                     val filter: Filter? = null,
                     val adjust: @Serializable(with = CollectionSerializer::class) PersistentMap<AdjustType, Float> = persistentMapOf(
                         AdjustType.CONTRAST to 0f,
                         AdjustType.BRIGHTNESS to 0f,
                         AdjustType.SATURATION to 0f,
                         AdjustType.EXPOSURE to 0f,
                         AdjustType.WARMTH to 0f,
                         AdjustType.SHADOWS to 0f,
                         AdjustType.SHARPNESS to 0f,
                         AdjustType.VIGNETTE to 0f,
                     ),
                     val crop: Crop? = null,
                     val opacity: Float = 1f,
                     val border: ColorBorder = ColorBorder(),
                     val volume: Float = 1f,
                     val cornerRadius: CornerRadius = CornerRadius.ZERO,
) : MediaType {
    /**
     * Ten entries, one per property. Index 2 encodes trim as a nullable duration range and index 8
     * encodes volume as a plain Float, so a new property needs its serializer added at the
     * matching position.
     */
    companion object {
        /** VideoSerializer's element serializers by index; index 4 writes adjust as a map. */
        val CHILD_SERIALIZERS: Array<KSerializer<*>> = arrayOf(
            UriSerializer,
            Duration.serializer(),
            DurationRangeSerializer.nullable,
            FilterSerializer.nullable,
            CollectionSerializer(AdjustType.serializer(), 1),
            CropSerializer.nullable,
            Float.serializer(),
            ColorBorderSerializer,
            Float.serializer(),
            CornerRadiusSerializer,
        )
    }
}
