/*
 * Serializes Resolution as a structure of two required Int elements, width and height. Decoding
 * takes one of two paths: the sequential path reads both in order, while the indexed loop sets bit
 * 0 for width and bit 1 for height. After either path, the mask must equal 3 or a missing-field
 * error is thrown. Encoding writes width and then height.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.datatypes

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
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
object ResolutionSerializer : GeneratedSerializer<Resolution> {

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.landetia.android.app.core.model.datatypes.Resolution",
        this,
        2
    ).apply {
        // Neither element is optional, which is why deserialize demands both bits.
        addElement("width", false)
        addElement("height", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        /* width = */ Int.serializer(),
        /* height = */ Int.serializer()
    )

    override fun deserialize(decoder: Decoder): Resolution {
        // Both elements are required. A missing width or height raises a missing-field error.
        var width = 0
        // The zero starting values are placeholders: either both are overwritten or the mask check
        // throws, so a zero reaches Resolution only when the input held one.
        var height = 0
        var seen = 0

        decoder.decodeStructure(descriptor) {
            // A sequential format guarantees both elements in order, so the mask is set to 3
            // without per-element bookkeeping.
            if (decodeSequentially()) {
                width = decodeIntElement(descriptor, 0)
                height = decodeIntElement(descriptor, 1)
                seen = 3
            } else {
                while (true) {
                    // Keys may come in any order or repeat. A repeated key overwrites the earlier
                    // value, and any index other than 0 or 1 raises UnknownFieldException.
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        0 -> { width = decodeIntElement(descriptor, 0); seen = seen or 1 }
                        1 -> { height = decodeIntElement(descriptor, 1); seen = seen or 2 }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }

        // Example: input with only height yields seen = 2. Since 2 and 3 is 2, not 3,
        // throwMissingFieldException receives the mask and descriptor.
        if ((seen and 3) != 3) throwMissingFieldException(seen, 3, descriptor)

        return Resolution(
            width = width,
            height = height
        )
    }

    override fun serialize(encoder: Encoder, value: Resolution) {
        val encoder = encoder.beginStructure(descriptor)

        encoder.encodeIntElement(descriptor, 0, value.width)
        encoder.encodeIntElement(descriptor, 1, value.height)

        encoder.endStructure(descriptor)
    }
}
