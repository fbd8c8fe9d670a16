/*
 * Hand-written kotlinx.serialization serializer that stores FromStart as a structure with a single
 * Int element, "times", at index 0. serialize writes that one element between beginStructure and
 * endStructure. deserialize reads it in one of two ways: a single direct read when the format
 * allows, or a loop over element indices until DECODE_DONE. A flag records whether "times" was
 * seen, so a missing value fails instead of silently becoming 0.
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

object FromStartSerializer : KSerializer<FromStart> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("FromStart") {
            element<Int>("times")
        }

    override fun deserialize(decoder: Decoder): FromStart {
        var parameterValuesSet = false
        var parameterValue = 0
        val dec = decoder.beginStructure(descriptor)
        // decodeSequentially returning true means the format promises elements in declaration
        // order with none left out, so index 0 is read directly and the index loop is skipped.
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
        // Example: an input object with no fields yields DECODE_DONE on the first call, the flag
        // stays false, and this throws instead of returning FromStart(0).
        if (!parameterValuesSet) {
            throw MissingFieldException("times", descriptor.serialName)
        }
        return FromStart(parameterValue)
    }

    override fun serialize(encoder: Encoder, value: FromStart) {
        val enc = encoder.beginStructure(descriptor)
        enc.encodeIntElement(descriptor, 0, value.times)
        enc.endStructure(descriptor)
    }
}
