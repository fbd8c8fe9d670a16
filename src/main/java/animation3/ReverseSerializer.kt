/*
 * Serializer for Reverse that mirrors the FromStart one: the value is a one-element structure
 * whose only element, "times", is an Int at index 0. Writing emits just that element. Reading
 * accepts either the sequential mode or indexed decoding, and any index other than 0 raises
 * UnknownFieldException. The structure is closed before the presence check, so a missing "times"
 * surfaces as MissingFieldException rather than a default.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package animation3

import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ReverseSerializer : KSerializer<Reverse> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("Reverse") {
            element<Int>("times")
        }

    override fun deserialize(decoder: Decoder): Reverse {
        var parameterValuesSet = false
        var parameterValue = 0
        val dec = decoder.beginStructure(descriptor)
        // In sequential mode the format guarantees index 0 is present and in order, so it is read
        // without asking for indices.
        if (dec.decodeSequentially()) {
            parameterValue = dec.decodeIntElement(descriptor, 0)
            parameterValuesSet = true
        } else {
            var decode = true
            while (decode) {
                val i = dec.decodeElementIndex(descriptor)
                when (i) {
                    CompositeDecoder.DECODE_DONE -> decode = false
                    0 -> {
                        parameterValue = dec.decodeIntElement(descriptor, 0)
                        parameterValuesSet = true
                    }
                    else -> throw UnknownFieldException(i)
                }
            }
        }
        dec.endStructure(descriptor)
        // The flag is set only after "times" is decoded; if the element is absent the result would
        // otherwise be Reverse(0), so this check rejects such input.
        if (!parameterValuesSet) {
            throw MissingFieldException("times", descriptor.serialName)
        }
        return Reverse(parameterValue)
    }

    override fun serialize(encoder: Encoder, value: Reverse) {
        val enc = encoder.beginStructure(descriptor)
        enc.encodeIntElement(descriptor, 0, value.times)
        enc.endStructure(descriptor)
    }
}
