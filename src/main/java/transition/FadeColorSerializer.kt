/*
 * Converts FadeColor to and from a structure with two optional elements: a float "colorPhase" at
 * index 0, and a Color2 "color" at index 1 handled by ColorSerializer. Each field is written only
 * when it differs from its default or the format asks for defaults. Reading starts from those same
 * defaults, so an absent field comes back as its default. The literals 0.4f and
 * Color2(Color2.BLACK) appear in both serialize and deserialize and must stay equal to the
 * constructor defaults in FadeColor. Otherwise an omitted field would decode to a different value
 * than the one encoded.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package transition

import app.datatypes.Color2
import app.datatypes.ColorSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object FadeColorSerializer : GeneratedSerializer<FadeColor> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "TransitionType.FadeColor",
            this,
            2,
        ).apply {
            addElement("colorPhase", isOptional = true)
            addElement("color", isOptional = true)
        }

    /**
     * The order matches the descriptor indices: Float for colorPhase, then ColorSerializer for
     * color.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(Float.serializer(), ColorSerializer)

    override fun serialize(
        encoder: Encoder,
        value: FadeColor,
    ) {
        encoder.encodeStructure(descriptor) {
            if (shouldEncodeElementDefault(descriptor, 0) || value.colorPhase.compareTo(0.4f) != 0) {
                encodeFloatElement(
                    descriptor = descriptor,
                    index = 0,
                    value = value.colorPhase,
                )
            }
            // The colour is compared with != against a fresh Color2(Color2.BLACK), so whether it
            // is skipped depends on Color2's equals.
            if (shouldEncodeElementDefault(descriptor, 1) || value.color != Color2(Color2.BLACK)) {
                encodeSerializableElement(
                    descriptor = descriptor,
                    index = 1,
                    serializer = ColorSerializer,
                    value = value.color,
                )
            }
        }
    }

    override fun deserialize(decoder: Decoder): FadeColor {
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        var colorPhase = 0.4f
        var color = Color2(Color2.BLACK)
        if (composite.decodeSequentially()) {
            colorPhase = composite.decodeFloatElement(descriptor, 0)
            color = composite.decodeSerializableElement(
                descriptor = descriptor,
                index = 1,
                deserializer = ColorSerializer,
            )
        } else {
            while (true) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> colorPhase = composite.decodeFloatElement(descriptor, index)
                    1 -> {
                        // previousValue passes the colour read so far, which is the default black
                        // on the first occurrence, so the format can merge or replace it if the
                        // key appears more than once.
                        color = composite.decodeSerializableElement(
                            descriptor = descriptor,
                            index = index,
                            deserializer = ColorSerializer,
                            previousValue = color,
                        )
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        return FadeColor(
            colorPhase = colorPhase,
            color = color,
        )
    }
}
