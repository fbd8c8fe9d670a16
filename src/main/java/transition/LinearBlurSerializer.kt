/*
 * Converts TransitionType.LinearBlur to and from a structure with a single optional float element,
 * "intensity", at index 0 with a default of 0.1. serialize writes the element only when the value
 * differs from 0.1 or the format asks for defaults. deserialize starts from 0.1, so an omitted
 * field decodes back to the same value. The 0.1f literal appears in both methods and must match
 * LinearBlur's default intensity for that round trip to hold.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package transition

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
object LinearBlurSerializer : GeneratedSerializer<TransitionType.LinearBlur> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "TransitionType.LinearBlur",
            this,
            1,
        ).apply {
            addElement("intensity", isOptional = true)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(Float.serializer())

    override fun serialize(
        encoder: Encoder,
        value: TransitionType.LinearBlur,
    ) {
        encoder.encodeStructure(descriptor) {
            // compareTo tests 0.1f exactly, so 0.10000001f counts as different and is written. NaN
            // also compares unequal to 0.1f, so it is written too.
            if (shouldEncodeElementDefault(descriptor, 0) || value.intensity.compareTo(0.1f) != 0) {
                encodeFloatElement(
                    descriptor = descriptor,
                    index = 0,
                    value = value.intensity,
                )
            }
        }
    }

    override fun deserialize(decoder: Decoder): TransitionType.LinearBlur {
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        var intensity = 0.1f
        if (composite.decodeSequentially()) {
            intensity = composite.decodeFloatElement(descriptor, 0)
        } else {
            while (true) {
                // Any index other than 0 or DECODE_DONE throws UnknownFieldException. A repeated
                // key just overwrites intensity.
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> intensity = composite.decodeFloatElement(descriptor, index)
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        return TransitionType.LinearBlur(intensity = intensity)
    }
}
