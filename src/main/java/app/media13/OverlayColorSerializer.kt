/*
 * Encodes an OverlayColor as a one-field structure whose color element uses ColorSerializer. On
 * the way out it wraps the ColorValue in a Color, and on the way in it takes the decoded Color's
 * vector. Its serial name is plain Color, not the BackgroundContent.Color name used for the
 * background variant.
 */
package app.media13

import app.datatypes.Color
import app.datatypes.ColorSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

object OverlayColorSerializer : KSerializer<OverlayColor> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("Color") {
        element("color", ColorSerializer.descriptor)
    }

    override fun serialize(encoder: Encoder, value: OverlayColor): Unit = encoder.encodeStructure(descriptor) {
        // Index 0 of this array pairs with the descriptor's only element.
        val childSerializers = arrayOf(ColorSerializer)
        encodeSerializableElement(
            descriptor = descriptor,
            index = 0,
            serializer = childSerializers[0],
            value = Color(value.color),
        )
    }

    override fun deserialize(decoder: Decoder): OverlayColor = decoder.decodeStructure(descriptor) {
        val childSerializers = arrayOf(ColorSerializer)
        var color: Color? = null
        // Each index 0 replaces color, with the prior value given as previousValue. DECODE_DONE
        // ends the loop, and any other index throws.
        from@ while (true) {
            when (decodeElementIndex(descriptor)) {
                0 -> {
                    color = (decodeSerializableElement<Color>(
                        descriptor = descriptor,
                        index = 0,
                        deserializer = childSerializers[0],
                        previousValue = color
                    ))
                    continue
                }

                DECODE_DONE -> {
                    break@from
                }

                else -> throw SerializationException("Unexpected index")
            }
        }
        // Without a decoded color element this throws SerializationException, and the message
        // carries the serial name Color.
        OverlayColor(
            (color ?: throw SerializationException("Field 'color' is required for ${descriptor.serialName}")).vector
        )
    }
}
