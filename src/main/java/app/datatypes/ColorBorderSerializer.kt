/*
 * Converts a ColorBorder to and from two elements: a nullable colour, encoded through
 * ColorSerializer, and a float width. serialize leaves out a null colour and a width of exactly 0f
 * unless the format asks for defaults, and deserialize falls back to those same values when an
 * element is absent. While decoding, the colour is held as a bare ColorValue and wrapped in Color2
 * again only when the result is built.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.datatypes

import graphics.ColorValue
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object ColorBorderSerializer : GeneratedSerializer<ColorBorder> {

    /**
     * The order must match the descriptor's indexes: 0 is the nullable colour and 1 is the width.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        ColorSerializer.nullable,
        Float.serializer(),
    )

    override fun deserialize(decoder: Decoder): ColorBorder {
        val output: CompositeDecoder = decoder.beginStructure(descriptor)

        var color: ColorValue? = null
        var width: Float = 0f

        var seen1 = 0

        // In the sequential path both elements arrive in order. A null colour on the wire stays
        // null here because of the safe call.
        if (output.decodeSequentially()) {
            val colorC = output.decodeNullableSerializableElement(
                descriptor,
                0,
                ColorSerializer,
            )

            color = colorC?.vector
            width = output.decodeFloatElement(descriptor, 1)
            seen1 = 3
        } else {
            while (true) {
                when (val index = output.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        // The colour decoded so far, wrapped again, is passed as the previous
                        // value in case the element appears more than once.
                        val colorC = output.decodeNullableSerializableElement(
                            descriptor,
                            0,
                            ColorSerializer,
                            color?.let { Color2(it) }
                        )
                        color = colorC?.vector
                        seen1 = seen1 or 1
                    }
                    1 -> {
                        width = output.decodeFloatElement(descriptor, 1)
                        seen1 = seen1 or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }

        }
        output.endStructure(descriptor)
        // Absent elements yield color null and width 0f. These are exactly the values serialize
        // omits, so encoding and then decoding gives back an equal border.
        return ColorBorder(
            color = color?.let { Color2(it) },
            width = width,
        )
    }

    override fun serialize(
        encoder: Encoder,
        value: ColorBorder
    ) {
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        // A null colour is skipped unless the format encodes defaults. When it is written, a null
        // is encoded as a nullable value.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.color !== null) {
            output.encodeNullableSerializableElement(
                descriptor, 0, ColorSerializer, value.color
            )
        }
        // Only a width comparing equal to 0f is skipped. For example, 0f is omitted while 2.5f is
        // written.
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.width.compareTo(0f) != 0) {
            output.encodeFloatElement(descriptor, 1, value.width)
        }
        output.endStructure(descriptor)
    }

    /**
     * Both elements are optional, so input lacking either key still decodes.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.landetia.android.app.core.model.datatypes.ColorBorder",
        this,
        2
    ).apply {
        addElement("color", isOptional = true)
        addElement("width", isOptional = true)
    }
}
