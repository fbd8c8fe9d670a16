/*
 * Serializes Size2 as a two-element structure of Float width and height, under a serial name
 * ending in Size rather than the Kotlin type name. Decoding reads both elements either
 * sequentially or by index. In the indexed loop each element sets its own bit, and both bits must
 * be set before a Size2 is built. Encoding writes width then height with no optional elements.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.datatypes

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object SizeSerializer : GeneratedSerializer<Size2> {

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.landetia.android.app.core.model.datatypes.Size",
        this,
        2
    ).apply {
        // Both elements are declared required, matching the full-mask check in deserialize.
        addElement("width", false)
        addElement("height", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        /* width = */ Float.serializer(),
        /* height = */ Float.serializer()
    )

    override fun deserialize(decoder: Decoder): Size2 {
        // A missing width or height raises a missing-field error after decoding.
        var width = 0F
        // These 0F values are placeholders that never reach Size2 unless decoded, because a
        // missing element makes the mask check throw first.
        var height = 0F
        var seen = 0

        decoder.decodeStructure(descriptor) {
            // Sequential decoding delivers width and height in descriptor order, so both are read
            // directly and the mask becomes 3.
            if (decodeSequentially()) {
                width = decodeFloatElement(descriptor, 0)
                height = decodeFloatElement(descriptor, 1)
                seen = 3
            } else {
                while (true) {
                    // A repeated key overwrites the earlier float, and any index outside 0 and 1
                    // raises UnknownFieldException.
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        0 -> { width = decodeFloatElement(descriptor, 0); seen = seen or 1 }
                        1 -> { height = decodeFloatElement(descriptor, 1); seen = seen or 2 }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }

        // Example: input with only width leaves seen = 1. Since 1 and 3 is 1, not 3, decoding
        // stops here with a missing-field error.
        if ((seen and 3) != 3) throwMissingFieldException(seen, 3, descriptor)

        return Size2(
            width = width,
            height = height
        )
    }

    override fun serialize(encoder: Encoder, value: Size2) {
        val encoder = encoder.beginStructure(descriptor)

        // The element order here must match the indices declared in the descriptor.
        encoder.encodeFloatElement(descriptor, 0, value.width)
        encoder.encodeFloatElement(descriptor, 1, value.height)

        encoder.endStructure(descriptor)
    }
}
