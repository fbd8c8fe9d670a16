package app.media13

import app.range.TimeRange
import app.serial.CollectionSerializer
import app.datatypes.AdjustType
import app.datatypes.ColorBorder
import app.datatypes.Crop
import app.datatypes.CornerRadius
import kotlinx.collections.immutable.persistentMapOf
import kotlin.time.Duration
import kotlinx.serialization.Serializable
import options.PersistentMap

/**
 * Every field except uri and duration has a default. adjust starts with all eight AdjustType keys
 * at 0f, while opacity and volume start at 1f. adjust is written through CollectionSerializer
 * rather than a plain map serializer.
 */
@Serializable(with = VideoSerializer::class)
data class Video(
                     val uri: String,
                     val duration: Duration,
                     val trim: TimeRange? = null,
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
) : MediaType
