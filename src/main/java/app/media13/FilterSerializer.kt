/*
 * Converts a Filter to and from a structure with two required elements: a name, read through the
 * first entry of Filter.CHILD_SERIALIZERS, and a Float strength. Decoding records each element it
 * reads as a bit in a mask. After closing the structure, it throws a missing-field error unless
 * both bits are set. Encoding always writes both elements in index order.
 */
@file:OptIn(InternalSerializationApi::class)

package app.media13

import com.landetia.android.app.core.model.data.FilterName as FilterType
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object FilterSerializer : GeneratedSerializer<Filter> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.landetia.android.app.core.model.datatypes.media.Filter", this, 2).apply {
            addElement("name", false)
            addElement("strength", false)
        }


    override fun childSerializers(): Array<KSerializer<*>> {
        // The first child serializer is asserted non-null here and in deserialize, so a null entry
        // fails with a NullPointerException.
        return arrayOf<KSerializer<*>>(Filter.CHILD_SERIALIZERS[0]!!, Float.serializer())
    }


    override fun deserialize(decoder: Decoder): Filter {
        val descriptor = descriptor

        val composite = decoder.beginStructure(descriptor)
        val childSer = Filter.CHILD_SERIALIZERS
        var name: FilterType? = null
        // The 0.0f start value is only a placeholder, because the mask check below rejects any
        // input that never set strength.
        var strength = 0.0f
        // Bit mask of the elements that were read
        var seen: Int
        if (composite.decodeSequentially()) {
            name = composite.decodeSerializableElement(
                descriptor,
                0,
                childSer[0]!!,
                null
            ) as FilterType
            strength = composite.decodeFloatElement(descriptor, 1)
            // The sequential path reads both elements, so both bits are set at once: 1 for name
            // and 2 for strength.
            seen = 3
        } else {
            seen = 0
            var flag = true
            while (flag) {
                val ind = composite.decodeElementIndex(descriptor)
                when (ind) {
                    -1 -> flag = false
                    0 -> {
                        name = composite.decodeSerializableElement(
                            descriptor,
                            0,
                            childSer[0]!!,
                            name
                        ) as FilterType
                        seen = seen or 1
                    }
                    1 -> {
                        strength = composite.decodeFloatElement(descriptor, 1)
                        seen = seen or 2
                    }
                    else -> throw UnknownFieldException(ind)
                }
            }
        }
        composite.endStructure(descriptor)
        // For example, input holding only strength leaves seen at 2, and 2 and 3 is 2, not 3, so
        // the call reports name as missing.
        if ((seen and 3) != 3) {
            throwMissingFieldException(seen, 3, descriptor)
        }
        // Reaching this line means bit 1 was set, so name was assigned by the non-null cast above.
        return Filter(name!!, strength)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: Filter) {
        val descriptor: SerialDescriptor = descriptor
        val composite: CompositeEncoder = encoder.beginStructure(descriptor)
        composite.encodeSerializableElement(
            descriptor,
            0,
            Filter.CHILD_SERIALIZERS[0] as KSerializer<FilterType>,
            value.name
        )
        // Strength is written even when it is 0.0f, because no element in this descriptor is
        // optional.
        composite.encodeFloatElement(descriptor, 1, value.strength)
        composite.endStructure(descriptor)
    }


}
