/*
 * Converts TextParameters to and from ten named elements, of which only font is required.
 * serialize leaves out each optional element that equals a fixed default unless the format asks
 * for defaults. The defaults are size 86f, black text, transparent fill, opacity, kerning and
 * leading of 1f, CenterAlign, and SIMPLE_TEXT's name. animationType is left out when it is the
 * type implied by animationTypeName. deserialize records in a bitmask which elements it read,
 * throws if font is missing, and fills the rest from a TextParameters built from the font alone.
 * The serializers for text alignment and animation type come from slots 5 and 9 of
 * TextParameters.childSerializers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.datatypes

import animation3.AnimationType2
import graphics.ColorValue
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object TextParametersSerializer : GeneratedSerializer<TextParameters> {

    /**
     * Indexes 0 to 9 follow this order, and each encode and decode call below uses the matching
     * literal index. Marking the last nine optional lets a format accept input that omits them.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.landetia.android.app.core.model.datatypes.TextParameters",
        this,
        10
    ).apply {
        addElement("font", isOptional = false)
        addElement("textSize", isOptional = true)
        addElement("textColor", isOptional = true)
        addElement("textFillColor", isOptional = true)
        addElement("opacity", isOptional = true)
        addElement("textAlign", isOptional = true)
        addElement("kerning", isOptional = true)
        addElement("leading", isOptional = true)
        addElement("animationTypeName", isOptional = true)
        addElement("animationType", isOptional = true)
    }

    /**
     * Entries line up with the descriptor's indexes. Slots 5 and 9 are taken from
     * TextParameters.childSerializers with !!, so a null entry there throws as soon as this is
     * called.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        FontParameters.serializer(),
        Float.serializer(),
        ColorSerializer,
        ColorSerializer,
        Float.serializer(),
        TextParameters.childSerializers[5]!!,
        Float.serializer(),
        Float.serializer(),
        String.serializer(),
        TextParameters.childSerializers[9]!!,
    )

    override fun deserialize(decoder: Decoder) : TextParameters {
        val output: CompositeDecoder = decoder.beginStructure(descriptor)
        // The cast lets the borrowed serializers be passed to calls that expect a typed
        // KSerializer. Each result is cast back to TextAlign? or AnimationType2? where it is used.
        @Suppress("UNCHECKED_CAST")
        val childSerializers2 = TextParameters.childSerializers as Array<KSerializer<Any?>?>

        // These start values are placeholders. Whether an element was actually read is tracked by
        // flags, not by these values.
        var font: FontParameters? = null
        var textSize = 0f
        var textColor: ColorValue? = null
        var textFillColor: ColorValue? = null
        var opacity = 0f
        var textAlign: TextAlign? = null
        var kerning = 0f
        var leading = 0f
        var animationTypeName: String? = null
        var animationType: AnimationType2? = null

        // Bit i is set once element i is read. For example, reading font and opacity gives 0x1 |
        // 0x10 = 0x11, and the sequential path sets 0x3ff, all ten bits.
        var flags = 0

        // The format promises every element in declaration order, so each one is read directly at
        // its index.
        if (output.decodeSequentially()) {
            font = output.decodeSerializableElement(descriptor, 0, FontParameters.serializer())
            textSize = output.decodeFloatElement(descriptor, 1)
            textColor = (output.decodeSerializableElement(descriptor, 2, ColorSerializer) as Color2?)?.vector
            textFillColor = (output.decodeSerializableElement(descriptor, 3, ColorSerializer) as Color2?)?.vector
            opacity = output.decodeFloatElement(descriptor, 4)
            textAlign = output.decodeSerializableElement(descriptor, 5, childSerializers2[5]!!) as TextAlign?
            kerning = output.decodeFloatElement(descriptor, 6)
            leading = output.decodeFloatElement(descriptor, 7)
            animationTypeName = output.decodeStringElement(descriptor, 8)
            animationType = output.decodeSerializableElement(descriptor, 9, childSerializers2[9]!!) as AnimationType2?
            flags = 0x000003ff
        } else {
            while (true) {
                when (val i = output.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    // The font read so far is passed as the previous value, so a repeated font
                    // element can be merged with it.
                    0 -> {
                        font = output.decodeSerializableElement(
                            descriptor,
                            0,
                            FontParameters.serializer(),
                            font
                        )
                        flags = flags or 1
                    }
                    1 -> {
                        textSize = output.decodeFloatElement(descriptor, 1)
                        flags = flags or 2
                    }
                    2 -> {
                        // Colours arrive as Color2 wrappers and are unwrapped to ColorValue. The
                        // earlier value is wrapped again to serve as the previous value.
                        val textColorColor = output.decodeSerializableElement(
                            descriptor,
                            2,
                            ColorSerializer,
                            textColor?.let { Color2(it) }
                        ) as Color2?
                        textColor = textColorColor?.vector
                        flags = flags or 4
                    }
                    3 -> {
                        val textFillColorColor = output.decodeSerializableElement(
                            descriptor,
                            3,
                            ColorSerializer,
                            textFillColor?.let { Color2(it) }
                        ) as Color2?
                        textFillColor = textFillColorColor?.vector
                        flags = flags or 8
                    }
                    4 -> {
                        opacity = output.decodeFloatElement(descriptor, 4)
                        flags = flags or 0x10
                    }
                    5 -> {
                        // This decodes through the borrowed slot-5 serializer, with the current
                        // alignment as the previous value.
                        val anonTextAlign = output.decodeSerializableElement(descriptor, 5, childSerializers2[5]!!, textAlign)
                        textAlign = anonTextAlign as TextAlign?
                        flags = flags or 0x20
                    }
                    6 -> {
                        kerning = output.decodeFloatElement(descriptor, 6)
                        flags = flags or 0x40
                    }
                    7 -> {
                        leading = output.decodeFloatElement(descriptor, 7)
                        flags = flags or 0x80
                    }
                    8 -> {
                        animationTypeName = output.decodeStringElement(descriptor, 8)
                        flags = flags or 0x100
                    }
                    9 -> {
                        // This decodes through the borrowed slot-9 serializer, with the current
                        // type as the previous value.
                        val anonAnimType = output.decodeSerializableElement(descriptor, 9, childSerializers2[9]!!, animationType)
                        animationType = anonAnimType as AnimationType2?
                        flags = flags or 0x200
                    }
                    else -> throw UnknownFieldException(i)
                }
            }

        }
        output.endStructure(descriptor)
        // Only font is required; an element that was not read (its bit in flags unset) takes
        // TextParameters' default, the value serialize skips. animationType follows the name.
        if (flags and 1 == 0) throw MissingFieldException("font", descriptor.serialName)
        // A TextParameters built from the font alone supplies a default for every element that was
        // not read.
        val defaults = TextParameters(font!!)
        // For example, input holding only font and textSize 40 gives flags 0x3. textSize becomes
        // 40 and every other field comes from defaults. Colours, alignment and name fall back on
        // null rather than on their flag bits.
        val parameters = TextParameters(
            font = font,
            textSize = if (flags and 0x2 != 0) textSize else defaults.textSize,
            textColor = textColor ?: defaults.textColor,
            textFillColor = textFillColor ?: defaults.textFillColor,
            opacity = if (flags and 0x10 != 0) opacity else defaults.opacity,
            textAlign = textAlign ?: defaults.textAlign,
            kerning = if (flags and 0x40 != 0) kerning else defaults.kerning,
            leading = if (flags and 0x80 != 0) leading else defaults.leading,
            animationTypeName = animationTypeName ?: defaults.animationTypeName,
        )
        return parameters
    }

    override fun serialize(encoder: Encoder, value: TextParameters) {
        val output: CompositeEncoder = encoder.beginStructure(descriptor)

        // Font is required, so it is always written.
        output.encodeSerializableElement(
            descriptor, 0, FontParameters.serializer(), value.font
        )
        val shouldEncode = output.shouldEncodeElementDefault(descriptor, 1)
        // For example, a textSize of 86f is omitted and 40f is written.
        if (shouldEncode || value.textSize.compareTo(86f) != 0) {
            output.encodeFloatElement(descriptor, 1, value.textSize)
        }
        // The colour is compared to BLACK by ColorValue equality and is written wrapped in a
        // Color2.
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.textColor != Color2.BLACK) {
            output.encodeSerializableElement(descriptor, 2, ColorSerializer, Color2(value.textColor))
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.textFillColor != Color2.TRANSPARENT) {
            output.encodeSerializableElement(descriptor, 3, ColorSerializer, Color2(value.textFillColor))
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.opacity.compareTo(1f) != 0) {
            output.encodeFloatElement(descriptor, 4, value.opacity)
        }
        @Suppress("UNCHECKED_CAST")
        val childSerializers2 = TextParameters.childSerializers as Array<KSerializer<Any?>?>
        // Alignment is compared to the CenterAlign object, and any other alignment is written.
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.textAlign != CenterAlign) {
            output.encodeSerializableElement(descriptor, 5, childSerializers2[5]!!, value.textAlign)
        }
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.kerning.compareTo(1f) != 0) {
            output.encodeFloatElement(descriptor, 6, value.kerning)
        }
        if (output.shouldEncodeElementDefault(descriptor, 7) || value.leading.compareTo(1f) != 0) {
            output.encodeFloatElement(descriptor, 7, value.leading)
        }
        // The name is omitted only when it equals SIMPLE_TEXT's typeName().
        if (output.shouldEncodeElementDefault(descriptor, 8) || value.animationTypeName != AnimationType2.SIMPLE_TEXT.typeName()) {
            output.encodeStringElement(descriptor, 8, value.animationTypeName)
        }

        // the animation type implied by the stored type name
        val defaultType = when(value.animationTypeName) {
            // A name that matches none of these typeName() values falls through to else and
            // implies SIMPLE_TEXT.
            AnimationType2.FADE_IN.typeName() -> AnimationType2.FADE_IN
            AnimationType2.ZOOM_IN.typeName() -> AnimationType2.ZOOM_IN
            AnimationType2.MOVE_LEFT.typeName() -> AnimationType2.MOVE_LEFT
            AnimationType2.MOVE_RIGHT.typeName() -> AnimationType2.MOVE_RIGHT
            AnimationType2.MOVE_UP.typeName() -> AnimationType2.MOVE_UP
            AnimationType2.MOVE_DOWN.typeName() -> AnimationType2.MOVE_DOWN
            AnimationType2.TYPEWRITER.typeName() -> AnimationType2.TYPEWRITER
            AnimationType2.BLINKING.typeName() -> AnimationType2.BLINKING
            AnimationType2.SIDELINES.typeName() -> AnimationType2.SIDELINES
            AnimationType2.LINE_BY_LINE.typeName() -> AnimationType2.LINE_BY_LINE
            AnimationType2.SIMPLE_UNDERLINE.typeName() -> AnimationType2.SIMPLE_UNDERLINE
            AnimationType2.DOUBLE_LINES.typeName() -> AnimationType2.DOUBLE_LINES
            AnimationType2.SIMPLE_TEXT.typeName() -> AnimationType2.SIMPLE_TEXT
            else -> { AnimationType2.SIMPLE_TEXT }
        }

        // write out non-default form if it exists or if necessary.
        if (output.shouldEncodeElementDefault(descriptor, 9) || value.animationType !== defaultType) {
            // The check compares identity. For example, the name of FADE_IN with type FADE_IN
            // skips this element, but with type ZOOM_IN it is written.
            output.encodeSerializableElement(
                descriptor, 9, childSerializers2[9]!!, value.animationType
            )
        }


        // endStructure is called after the last element so the format can close the structure.
        output.endStructure(descriptor)
    }


}
