/*
 * Converts the linear gradient mode to and from a structure with one required Float element,
 * degrees. GradientSerializer's sealed mode serializer uses it for the linear case. The serial
 * name given here is what identifies a linear mode within that polymorphic element.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.datatypes

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object LinearGradientModeSerializer : GeneratedSerializer<GradientModeLinear> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("Gradient.Mode.Linear") {
        element("degrees", Float.serializer().descriptor, isOptional = false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            Float.serializer(),
        )
    }

    override fun serialize(encoder: Encoder, value: GradientModeLinear) {
        encoder.encodeStructure(descriptor) {
            // degrees is always written, even when it is zero, because it has no default to skip.
            encodeFloatElement(descriptor, 0, value.degrees)
        }
    }

    override fun deserialize(decoder: Decoder): GradientModeLinear {
        // degrees starts out as a nullable Float so that null can mark "never read", which a plain
        // Float cannot express.
        var degrees: Float? = null

        decoder.decodeStructure(descriptor) {
            // Sequential decoding reads index 0 directly. The loop form accepts only index 0 and
            // lets a repeated element overwrite the earlier one.
            if (decodeSequentially()) {
                degrees = decodeFloatElement(descriptor, 0)
            } else {
                while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        0 -> degrees = decodeFloatElement(descriptor, 0)
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }

        // A missing degrees element is an error, not zero: input without it throws
        // MissingFieldException instead of producing a 0-degree gradient.
        return GradientModeLinear(degrees = degrees ?: throw MissingFieldException("degrees", descriptor.serialName))
    }
}
