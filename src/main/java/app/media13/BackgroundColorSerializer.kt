/*
 * Encodes a BackgroundColor as a one-field structure named BackgroundContent.Color, and its color
 * element uses ColorSerializer. Serializing wraps the stored ColorValue in a Color. Deserializing
 * reads that Color back and passes its vector to the BackgroundColor constructor.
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

object BackgroundColorSerializer : KSerializer<BackgroundColor> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("BackgroundContent.Color") {
        element("color", ColorSerializer.descriptor)
    }

    override fun serialize(encoder: Encoder, value: BackgroundColor): Unit = encoder.encodeStructure(descriptor) {
        // Index 0 of this array pairs with the single element declared in the descriptor.
        val childSerializers = arrayOf(ColorSerializer)
        encodeSerializableElement(
            descriptor = descriptor,
            index = 0,
            serializer = childSerializers[0],
            value = Color(value.color),
        )
    }

    override fun deserialize(decoder: Decoder): BackgroundColor = decoder.decodeStructure(descriptor) {
        val childSerializers = arrayOf(ColorSerializer)
        var color: Color? = null
        // Reads element indices until DECODE_DONE. If the color element appears twice, the earlier
        // value is passed as previousValue and the new result replaces it.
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
        // Input that never supplied the color element throws SerializationException naming the
        // descriptor's serial name, so no BackgroundColor is built around a null color.
        BackgroundColor(
            (color ?: throw SerializationException("Field 'color' is required for ${descriptor.serialName}")).vector
        )
    }
}
