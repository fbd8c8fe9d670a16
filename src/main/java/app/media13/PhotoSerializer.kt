/*
 * Converts Photo to and from a structure with nine named elements, of which only baseUri must be
 * present. serialize always writes baseUri and writes each other element only if it differs from a
 * fixed default or the format asks for defaults. deserialize reads elements either as one fixed
 * sequence or by index in any order, and records which ones arrived. It then builds a Photo,
 * filling absent elements from a Photo made from the base URI alone. Element indices 0 to 8 must
 * agree across the descriptor, childSerializers, serialize and deserialize.
 */
package app.media13

import app.datatypes.AdjustType
import app.datatypes.ColorBorder
import app.datatypes.ColorBorderSerializer
import app.datatypes.CornerRadius
import app.datatypes.CornerRadiusSerializer
import app.datatypes.Crop
import app.datatypes.CropSerializer
import app.datatypes.Uri2
import app.datatypes.UriSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.collections.immutable.toPersistentMap
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object PhotoSerializer : GeneratedSerializer<Photo> {

    /**
     * The order of the addElement calls fixes each element's index. Marking every element except
     * baseUri optional lets formats leave them out.
     */
    override val descriptor: SerialDescriptor = object : PluginGeneratedSerialDescriptor("MediaType.Photo", this, 9) {
        init {
            addElement("baseUri", isOptional = false)
            addElement("uri", isOptional = true)
            addElement("isRemovedBackground", isOptional = true)
            addElement("filter", isOptional = true)
            addElement("adjust", isOptional = true)
            addElement("crop", isOptional = true)
            addElement("opacity", isOptional = true)
            addElement("border", isOptional = true)
            addElement("cornerRadius", isOptional = true)
        }
    }

    /**
     * Entries line up with the descriptor indices. Only filter and crop are wrapped as nullable,
     * so they are the only elements that may carry an explicit null. The serializer for adjust is
     * taken from Photo.childSerializers[4].
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        UriSerializer,
        UriSerializer,
        Boolean.serializer(),
        FilterSerializer.nullable,
        Photo.childSerializers[4],
        CropSerializer.nullable,
        Float.serializer(),
        ColorBorderSerializer,
        CornerRadiusSerializer
    )

    /**
     * URIs travel wrapped in Uri2 and are unwrapped through .value before Photo is built.
     */
    override fun deserialize(decoder: Decoder): Photo {
        val composite = decoder.beginStructure(descriptor)
        // Read as a plain Map and turned into a persistent map only when the Photo is built.
        var adjust: Map<AdjustType, Float>?

        // One bit per element that was read; Photo fills in defaults for the missing ones
        var seen: Int

        var baseUri: Uri2?
        var uri: Uri2?
        var isRemovedBackground = false
        var filter: Filter?
        var crop: Crop?
        var opacity = -1f
        var border: ColorBorder?
        var cornerRadius: CornerRadius?

        if (composite.decodeSequentially()) {
            // In sequential mode the format promises every element in index order, so all nine are
            // read without checking indices.
            baseUri = composite.decodeSerializableElement(descriptor, 0, UriSerializer)
            uri = composite.decodeSerializableElement(descriptor, 1, UriSerializer)
            isRemovedBackground = composite.decodeBooleanElement(descriptor, 2)
            filter = composite.decodeNullableSerializableElement(descriptor, 3, FilterSerializer)
            // The serializer comes from a star-projected array, so its result is cast to the map
            // type.
            adjust = composite.decodeSerializableElement(descriptor, 4, Photo.childSerializers[4]) as Map<AdjustType, Float>
            crop = composite.decodeNullableSerializableElement(descriptor, 5, CropSerializer)
            opacity = composite.decodeFloatElement(descriptor, 6)
            border = composite.decodeSerializableElement(descriptor, 7, ColorBorderSerializer)
            cornerRadius = composite.decodeSerializableElement(descriptor, 8, CornerRadiusSerializer)
            // 511 is 0x1FF, all nine bits set, because every element was read.
            seen = 511
        } else {
            // In index mode fields start null and each case ORs in its own bit. For example, a
            // record holding only baseUri and opacity ends with seen = 0x41.
            seen = 0
            baseUri = null
            uri = null
            filter = null
            adjust = null
            crop = null
            border = null
            cornerRadius = null

            while (true) {
                // Elements may come in any order. Any index outside 0..8 throws
                // UnknownFieldException.
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        // The previous value is passed in, so a repeated element is decoded with
                        // the earlier result available, and the last read is what is kept.
                        baseUri = composite.decodeSerializableElement(descriptor, 0, UriSerializer, baseUri)
                        seen = seen or 1
                    }
                    1 -> {
                        uri = composite.decodeSerializableElement(descriptor, 1, UriSerializer, uri)
                        seen = seen or 2
                    }
                    2 -> {
                        isRemovedBackground = composite.decodeBooleanElement(descriptor, 2)
                        seen = seen or 4
                    }
                    3 -> {
                        filter = composite.decodeNullableSerializableElement(descriptor, 3, FilterSerializer, filter)
                        seen = seen or 8
                    }
                    4 -> {
                        adjust = composite.decodeSerializableElement(descriptor, 4, Photo.childSerializers[4], adjust) as Map<AdjustType, Float>
                        seen = seen or 0x10
                    }
                    5 -> {
                        crop = composite.decodeNullableSerializableElement(descriptor, 5, CropSerializer, crop)
                        seen = seen or 0x20
                    }
                    6 -> {
                        opacity = composite.decodeFloatElement(descriptor, 6)
                        seen = seen or 0x40
                    }
                    7 -> {
                        border = composite.decodeSerializableElement(descriptor, 7, ColorBorderSerializer, border)
                        seen = seen or 0x80
                    }
                    8 -> {
                        cornerRadius = composite.decodeSerializableElement(descriptor, 8, CornerRadiusSerializer, cornerRadius)
                        seen = seen or 0x100
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // Must run after all reads and before the Photo is built, so the decoder can close the
        // structure.
        composite.endStructure(descriptor)

        // Only baseUri is required; an element that was not read (its bit in seen unset) takes
        // Photo's default, the value serialize skips.
        if (seen and 1 == 0) throw MissingFieldException("baseUri", descriptor.serialName)
        // The !! holds because bit 1 is set only after baseUri has been decoded, either in the
        // sequential path or in case 0.
        val base = baseUri!!.value
        // Supplies the defaults for adjust, opacity, border and cornerRadius. An absent uri falls
        // back to base instead, and an absent filter or crop stays null.
        val defaults = Photo(base)
        // Border and cornerRadius are also replaced by the defaults when they decode as null, not
        // only when they are absent.
        return Photo(
            baseUri = base,
            uri = if (seen and 2 != 0) uri!!.value else base,
            isRemovedBackground = isRemovedBackground,
            filter = filter,
            adjust = adjust?.toPersistentMap() ?: defaults.adjust,
            crop = crop,
            opacity = if (seen and 0x40 != 0) opacity else defaults.opacity,
            border = border ?: defaults.border,
            cornerRadius = cornerRadius ?: defaults.cornerRadius,
        )
    }

    /**
     * Each optional element is written when shouldEncodeElementDefault says so or when its value
     * differs from the default that deserialize would fill back in.
     */
    override fun serialize(encoder: Encoder, value: Photo) {
        val composite = encoder.beginStructure(descriptor)

        Photo.apply {
            // Index 0 is written unconditionally because deserialize throws MissingFieldException
            // without it.
            composite.encodeSerializableElement(descriptor, 0, UriSerializer, Uri2(value.baseUri))
            // uri is skipped when it equals baseUri, which matches deserialize falling back to
            // base when bit 2 is clear.
            if (composite.shouldEncodeElementDefault(descriptor, 1) || value.uri != value.baseUri) {
                composite.encodeSerializableElement(descriptor, 1, UriSerializer, Uri2(value.uri))
            }
            if (composite.shouldEncodeElementDefault(descriptor, 2) || value.isRemovedBackground) {
                composite.encodeBooleanElement(descriptor, 2, value.isRemovedBackground)
            }
            if (composite.shouldEncodeElementDefault(descriptor, 3) || value.filter != null) {
                composite.encodeNullableSerializableElement(descriptor, 3, FilterSerializer, value.filter)
            }
            // Map equality compares contents, so key order does not matter. Any non-zero value, or
            // any key set other than these eight, causes adjust to be written.
            if (composite.shouldEncodeElementDefault(descriptor, 4) || value.adjust != mapOf(
                    AdjustType.CONTRAST to 0F,
                    AdjustType.BRIGHTNESS to 0F,
                    AdjustType.SATURATION to 0F,
                    AdjustType.EXPOSURE to 0F,
                    AdjustType.SHADOWS to 0F,
                    AdjustType.WARMTH to 0F,
                    AdjustType.SHARPNESS to 0F,
                    AdjustType.VIGNETTE to 0F
                ))
            {
                // Casting the star-projected serializer lets it accept value.adjust.
                composite.encodeSerializableElement(descriptor, 4, Photo.childSerializers[4] as KSerializer<Map<AdjustType, Float>>, value.adjust)
            }
            if (composite.shouldEncodeElementDefault(descriptor, 5) || value.crop != null) {
                composite.encodeNullableSerializableElement(descriptor, 5, CropSerializer, value.crop)
            }
            // For example, opacity 0.5F is written, while 1F is skipped unless defaults are
            // requested.
            if (composite.shouldEncodeElementDefault(descriptor, 6) || (value.opacity != 1F)) {
                composite.encodeFloatElement(descriptor, 6, value.opacity)
            }
            // This relies on ColorBorder equality against a freshly constructed ColorBorder().
            if (composite.shouldEncodeElementDefault(descriptor, 7) || value.border != ColorBorder()) {
                composite.encodeSerializableElement(descriptor, 7, ColorBorderSerializer, value.border)
            }
            // This follows the same rule as the other elements, split into two branches: write
            // when defaults are requested, or when the value is not CornerRadius.ZERO.
            if (composite.shouldEncodeElementDefault(descriptor, 8)) {
                composite.encodeSerializableElement(descriptor, 8, CornerRadiusSerializer, value.cornerRadius)
            } else {
                if (value.cornerRadius != CornerRadius.ZERO) {
                    composite.encodeSerializableElement(descriptor, 8, CornerRadiusSerializer, value.cornerRadius)
                }
            }
        }

        // Closes the structure opened at the start of serialize.
        composite.endStructure(descriptor)
    }
}
