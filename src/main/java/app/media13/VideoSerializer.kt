/*
 * Hand-written kotlinx.serialization serializer for VideoClip, encoded as a structure named
 * "MediaType.Video" with ten elements. Their order is shared by the descriptor, childSerializers
 * and the index constants in deserialize and serialize. Only uri and duration are required. The
 * other eight are optional, and each has a default used on both paths: null for trim, filter and
 * crop, 1 for opacity and volume, ColorBorder() for border, CornerRadius.ZERO for cornerRadius and
 * the all-zero adjustment map for adjust. Decoding fills local variables by index and then builds
 * the clip, putting defaults in place of whatever stayed null. Encoding writes an optional element
 * only when it differs from its default or the format requests defaults.
 */
package app.media13

import app.datatypes.AdjustType
import app.datatypes.ColorBorder
import app.datatypes.ColorBorderSerializer
import app.datatypes.CornerRadius
import app.datatypes.CornerRadiusSerializer
import app.datatypes.Crop
import app.datatypes.CropSerializer
import app.datatypes.Uri
import app.datatypes.UriSerializer
import app.range.TimeRange
import app.serial.DurationRangeSerializer
import kotlin.time.Duration
import kotlinx.collections.immutable.toPersistentMap
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import options.PersistentMap

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object VideoSerializer : GeneratedSerializer<VideoClip> {
    override val descriptor = buildClassSerialDescriptor("MediaType.Video") {
        element("uri", UriSerializer.descriptor, isOptional = false)
        element("duration", Duration.serializer().descriptor, isOptional = false)
        element("trim", DurationRangeSerializer.nullable.descriptor, isOptional = true)
        element("filter", FilterSerializer.nullable.descriptor, isOptional = true)
        // The adjust serializer is taken from VideoClip.CHILD_SERIALIZERS at index 4, the same
        // entry that childSerializers, deserialize and serialize use, so all of them stay in step.
        element("adjust", VideoClip.CHILD_SERIALIZERS[4].descriptor, isOptional = true)
        element("crop", CropSerializer.nullable.descriptor, isOptional = true)
        element<Float>("opacity", isOptional = true)
        element("border", ColorBorderSerializer.descriptor, isOptional = true)
        element<Float>("volume", isOptional = true)
        element("cornerRadius", CornerRadiusSerializer.descriptor, isOptional = true)
    }

    /**
     * Entries must line up index for index with the descriptor; the nullable wrappers at 2, 3 and
     * 5 match the elements that may hold null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        UriSerializer,
        Duration.serializer(),
        DurationRangeSerializer.nullable,
        FilterSerializer.nullable,
        VideoClip.CHILD_SERIALIZERS[4],
        CropSerializer.nullable,
        Float.serializer(),
        ColorBorderSerializer,
        Float.serializer(),
        CornerRadiusSerializer,
    )

    // Every adjustment at zero; used when "adjust" is absent and to skip encoding it
    private fun defaultAdjust(): PersistentMap<AdjustType, Float> = mapOf(
        AdjustType.CONTRAST to 0f,
        AdjustType.BRIGHTNESS to 0f,
        AdjustType.SATURATION to 0f,
        AdjustType.EXPOSURE to 0f,
        AdjustType.WARMTH to 0f,
        AdjustType.SHADOWS to 0f,
        AdjustType.SHARPNESS to 0f,
        AdjustType.VIGNETTE to 0f,
    ).toPersistentMap()

    /**
     * The suppression covers casting the decoded adjust value to a PersistentMap of AdjustType to
     * Float, since the list entry does not carry that type statically.
     */
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): VideoClip {
        return decoder.decodeStructure(descriptor) {
            var uri: String? = null
            var duration: Duration? = null
            var trim: TimeRange<Duration>? = null
            var filter: Filter? = null
            var adjust: PersistentMap<AdjustType, Float>? = null
            var crop: Crop? = null
            // Opacity and volume start at 1, so a missing key yields 1, which is exactly the value
            // serialize leaves out.
            var opacity = 1F
            var border: ColorBorder? = null
            var volume = 1F
            var cornerRadius: CornerRadius? = null

            // Sequential formats supply all ten elements in order, so each one is read at its
            // fixed index.
            if (decodeSequentially()) {
                // The Uri wrapper is unwrapped to its string because the clip stores uri as a
                // String.
                uri = decodeSerializableElement(descriptor, 0, UriSerializer).value
                duration = decodeSerializableElement(descriptor, 1, Duration.serializer())
                trim = decodeNullableSerializableElement(descriptor, 2, DurationRangeSerializer)
                filter = decodeNullableSerializableElement(descriptor, 3, FilterSerializer)
                adjust = decodeSerializableElement(descriptor, 4, VideoClip.CHILD_SERIALIZERS[4]) as PersistentMap<AdjustType, Float>
                crop = decodeNullableSerializableElement(descriptor, 5, CropSerializer)
                opacity = decodeFloatElement(descriptor, 6)
                border = decodeSerializableElement(descriptor, 7, ColorBorderSerializer)
                volume = decodeFloatElement(descriptor, 8)
                cornerRadius = decodeSerializableElement(descriptor, 9, CornerRadiusSerializer)
            } else {
                loop@ while (true) {
                    val serializers = VideoClip.CHILD_SERIALIZERS
                    when (val i = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break@loop

                        // The current string is wrapped again as a Uri so the decoder receives it
                        // as the previous value, and the result is then unwrapped.
                        0 -> uri = decodeSerializableElement(descriptor, 0, UriSerializer, uri?.let(::Uri))?.value
                        1 -> duration = decodeSerializableElement(descriptor, 1, Duration.serializer(), duration)
                        2 -> trim = decodeNullableSerializableElement(descriptor, 2, DurationRangeSerializer, trim)
                        3 -> filter = decodeNullableSerializableElement(descriptor, 3, FilterSerializer, filter)
                        // Any prior map is passed as the previous value, and the cast restores the
                        // map type that the list entry does not carry.
                        4 -> adjust = decodeSerializableElement(descriptor, 4, serializers[4], adjust) as PersistentMap<AdjustType, Float>
                        5 -> crop = decodeNullableSerializableElement(descriptor, 5, CropSerializer, crop)
                        6 -> opacity = decodeFloatElement(descriptor, 6)
                        7 -> border = decodeSerializableElement(descriptor, 7, ColorBorderSerializer, border)
                        8 -> volume = decodeFloatElement(descriptor, 8)
                        9 -> cornerRadius = decodeSerializableElement(descriptor, 9, CornerRadiusSerializer, cornerRadius)

                        else -> throw UnknownFieldException(i)
                    }
                }
            }

            // uri and duration are required
            if (uri == null || duration == null) {
                // All missing required names go into one exception; for example, input with
                // neither field reports uri, duration.
                val missing = mutableListOf<String>()
                if (uri == null) missing += "uri"
                if (duration == null) missing += "duration"
                throw MissingFieldException(missing, descriptor.serialName)
            }

            // Fields left null get their defaults here: with no adjust key the clip gets the
            // all-zero map, and with no border key it gets ColorBorder().
            VideoClip(
                uri = uri,
                duration = duration,
                trim = trim,
                filter = filter,
                adjust = adjust ?: defaultAdjust(),
                crop = crop,
                opacity = opacity,
                border = border ?: ColorBorder(),
                volume = volume,
                cornerRadius = cornerRadius ?: CornerRadius.ZERO,
            )
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: VideoClip) {
        encoder.encodeStructure(descriptor) {
            // uri and duration are written unconditionally, since decoding rejects input that
            // lacks either one.
            encodeSerializableElement(descriptor, 0, UriSerializer, Uri(value.uri))
            encodeSerializableElement(descriptor, 1, Duration.serializer(), value.duration)
            if (shouldEncodeElementDefault(descriptor, 2) || value.trim != null) {
                encodeNullableSerializableElement(descriptor, 2, DurationRangeSerializer, value.trim)
            }
            if (shouldEncodeElementDefault(descriptor, 3) || value.filter != null) {
                encodeNullableSerializableElement(descriptor, 3, FilterSerializer, value.filter)
            }
            // The comparison is by map equality, so a map holding all eight types at 0f is
            // skipped, while a map missing a key or holding a nonzero value is written.
            val defaultAdjust = defaultAdjust()
            if (shouldEncodeElementDefault(descriptor, 4) || value.adjust != defaultAdjust) {
                encodeSerializableElement(
                    descriptor,
                    4,
                    VideoClip.CHILD_SERIALIZERS[4] as KSerializer<PersistentMap<AdjustType, Float>>,
                    value.adjust
                )
            }
            if (shouldEncodeElementDefault(descriptor, 5) || value.crop != null) {
                encodeNullableSerializableElement(descriptor, 5, CropSerializer, value.crop)
            }
            // Example: opacity 0.5 is written, while opacity 1 is left out and decoding restores
            // 1.
            if (shouldEncodeElementDefault(descriptor, 6) || value.opacity != 1f) {
                encodeFloatElement(descriptor, 6, value.opacity)
            }
            // A border equal to ColorBorder() is left out, matching the ColorBorder() that
            // decoding substitutes when none is present.
            if (shouldEncodeElementDefault(descriptor, 7) || value.border != ColorBorder()) {
                encodeSerializableElement(descriptor, 7, ColorBorderSerializer, value.border)
            }
            if (shouldEncodeElementDefault(descriptor, 8) || value.volume != 1f) {
                encodeFloatElement(descriptor, 8, value.volume)
            }
            val cornerRadius = value.cornerRadius
            // The same rule as for border applies here, with CornerRadius.ZERO as the default that
            // decoding also substitutes.
            if (shouldEncodeElementDefault(descriptor, 9) || cornerRadius != CornerRadius.ZERO) {
                encodeSerializableElement(descriptor, 9, CornerRadiusSerializer, cornerRadius)
            }
        }
    }
}
