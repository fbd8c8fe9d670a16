/*
 * Encodes a BackgroundGradient as a one-field structure named BackgroundContent.Gradient, and
 * GradientSerializer writes and reads its gradient element. Unlike the color serializers, this one
 * passes the stored Gradient through unchanged in both directions, with no wrapping.
 */
package app.media13

import app.datatypes.Gradient
import app.datatypes.GradientSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

object BackgroundGradientSerializer : KSerializer<BackgroundGradient> {
    /**
     * This serial name is what the missing-field error message reports.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("BackgroundContent.Gradient") {
        element("gradient", GradientSerializer.descriptor)
    }

    override fun serialize(encoder: Encoder, value: BackgroundGradient): Unit = encoder.encodeStructure(descriptor) {
        // Position 0 lines up with the only element in the descriptor.
        val childSerializers = arrayOf(GradientSerializer)
        encodeSerializableElement(
            descriptor = descriptor,
            index = 0,
            serializer = childSerializers[0],
            value = value.gradient,
        )
    }

    override fun deserialize(decoder: Decoder): BackgroundGradient = decoder.decodeStructure(descriptor) {
        val childSerializers = arrayOf(GradientSerializer)
        var gradient: Gradient? = null
        // Loops over element indices until DECODE_DONE. If gradient appears twice, the later
        // decode wins, and the earlier value is offered as previousValue.
        from@ while (true) {
            when (decodeElementIndex(descriptor)) {
                0 -> {
                    gradient = (decodeSerializableElement<Gradient>(
                        descriptor = descriptor,
                        index = 0,
                        deserializer = childSerializers[0],
                        previousValue = gradient
                    ))
                    continue
                }

                DECODE_DONE -> {
                    break@from
                }

                else -> throw SerializationException("Unexpected index")
            }
        }
        // A structure that ended without a gradient element fails here with SerializationException
        // instead of producing a BackgroundGradient around null.
        BackgroundGradient(
            gradient ?: throw SerializationException("Field 'gradient' is required for ${descriptor.serialName}")
        )
    }
}
